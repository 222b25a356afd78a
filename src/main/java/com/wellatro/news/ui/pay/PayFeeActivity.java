/*
 * Builds the reward page in code, with no layout file. It reads the PayFeeData extra and closes at
 * once if it is missing. Otherwise it stacks the author line, the document title and one button
 * per offered amount in a centred vertical column. Every amount button shows the same failure
 * toast.
 */
package com.wellatro.news.ui.pay;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Locale;

import unnamed.ToastUtil2;

/**
 * The reward page of a document: the author it goes to and the amounts offered
 * ("pay_fee_data", a {@link PayFeeData}). No payment channel is available in this build, so
 * choosing an amount only says the reward could not be paid.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayFeeData data = (PayFeeData) getIntent().getSerializableExtra("pay_fee_data");
        if (data == null) {
            finish();
            return;
        }
        // Sixteen density-independent pixels turned into pixels and rounded. At density 3.0 this
        // is 48 px, used on all four sides of the column and halved above the title.
        int padding = Math.round(getResources().getDisplayMetrics().density * 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView target = new TextView(this);
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // A null nickname becomes an empty string, so the formatted line never reads "null".
        target.setText(getString(R.string.pay_fee_target, data.targetNickname == null ? "" : data.targetNickname));
        root.addView(target);

        TextView title = new TextView(this);
        title.setPadding(0, padding / 2, 0, padding);
        title.setText(data.docTitle);
        root.addView(title);

        // A null list shows no amount buttons, and so does an empty one, leaving only the author
        // line and the title.
        if (data.defFee != null) {
            for (Double fee : data.defFee) {
                Button button = new Button(this);
                // Each amount gets two decimals, so 5.0 shows as "5.00" and 0.5 as "0.50". The
                // CHINA locale keeps a dot as the decimal separator.
                button.setText(String.format(Locale.CHINA, "%.2f", fee));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button, whatever its amount, ends here with the same message.
                        ToastUtil2.show(getString(R.string.pay_fee_failed), false);
                    }
                });
                root.addView(button);
            }
        }
        setContentView(root);
    }
}

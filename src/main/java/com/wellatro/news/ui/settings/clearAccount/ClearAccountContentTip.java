/*
 * A compound view that inflates a title and a body text view into itself and lets the caller fill
 * both through setData.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.account.R;

public class ClearAccountContentTip extends LinearLayout {

    private TextView titleView;
    private TextView contentView;


    /**
     * Every constructor inflates the layout, so the view works both when declared in XML and when
     * built in code.
     */
    public ClearAccountContentTip(Context context) {
        super(context);
        initView(context);
    }

    public ClearAccountContentTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClearAccountContentTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.clear_account_content, this, true);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
    }

    /**
     * Replaces both texts together. The views exist from construction on, so this can be called
     * right after the view is created.
     */
    public void setData(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }
}

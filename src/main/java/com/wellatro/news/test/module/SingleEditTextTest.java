/*
 * Builds a row where a test takes one line of typed input: a 16dp title, then an input field and
 * an OK button side by side. Subclasses give the field's input type, hint and optional starting
 * text. The text is read only when the button is tapped, and passed to onConfirm together with the
 * button.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A test shown as its name, one input field and a confirm button; the button hands the field's
 * text to onConfirm.
 */
public abstract class SingleEditTextTest extends AbsTest {
    private static final long serialVersionUID = 1L;

    protected abstract int inputType();

    protected abstract String hint();

    protected abstract void onConfirm(View v, String inputText);

    /**
     * The text the field starts with; none unless a test gives one.
     */
    protected CharSequence initialText() {
        return null;
    }

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converted from dp to pixels for the device's density; the cast truncates.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(name());
        layout.addView(textView);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        final EditText editText = new EditText(context);
        // A fixed resource id, so code holding the row can find the field with R.id.test_input.
        editText.setId(R.id.test_input);
        editText.setInputType(inputType());
        editText.setHint(hint());
        CharSequence initialText = initialText();
        // A null initialText leaves the field empty, so only the hint shows.
        if (initialText != null) {
            editText.setText(initialText);
        }
        // Width 0 with weight 1 gives the field all the width the button leaves.
        inputRow.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(context);
        button.setText(android.R.string.ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so onConfirm gets what the field holds then, not
                // its starting text.
                onConfirm(v, editText.getText().toString());
            }
        });
        inputRow.addView(button);
        layout.addView(inputRow);
        return layout;
    }
}

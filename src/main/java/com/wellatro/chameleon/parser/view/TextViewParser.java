package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.TextSetter;

/**
 * Builds the text view of a card template.
 */
public class TextViewParser extends BaseViewParser<TextView> {

    @Override
    public TextView createView(Context context) {
        return new TextView(context);
    }

    /** Shows the text the template binds to the view. */
    public void bindData(TextView view, String value, TextSetter setter) {
        if (setter.accepts(value)) {
            view.setText(setter.convert(value));
        }
    }
}

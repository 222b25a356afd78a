package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Builds the text view of a card template.
 */
public class TextViewParser extends BaseViewParser<TextView> {

    @Override
    public TextView createView(Context context) {
        return new TextView(context);
    }
}

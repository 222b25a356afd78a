package com.wellatro.chameleon.parser.view;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Builds the flexbox layout of a card template.
 */
public class FlexboxLayoutParser extends BaseViewParser<FlexboxLayout> {

    @Override
    public FlexboxLayout createView(Context context) {
        return new FlexboxLayout(context);
    }
}

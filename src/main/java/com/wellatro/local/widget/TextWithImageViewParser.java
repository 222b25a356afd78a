/*
 * Gives the card template's view parser a new TextWithImageView, built on the given context, each
 * time createView is called.
 */
package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;

/**
 * Builds the text-with-image view of a card template.
 */
public class TextWithImageViewParser extends BaseViewParser<TextWithImageView> {

    @Override
    public TextWithImageView createView(Context context) {
        return new TextWithImageView(context);
    }
}

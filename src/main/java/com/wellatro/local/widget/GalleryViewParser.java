package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;

/**
 * Builds the gallery of a card template.
 */
public class GalleryViewParser extends BaseViewParser<GalleryView> {

    @Override
    public GalleryView createView(Context context) {
        return new GalleryView(context);
    }
}

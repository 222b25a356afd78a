package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Builds the image view of a card template.
 */
public class ImageViewParser extends BaseViewParser<ImageView> {

    @Override
    public ImageView createView(Context context) {
        return new ImageView(context);
    }
}

package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Builds the GIF view of a card template: a network image view that plays the GIF.
 */
public class GifViewParser extends BaseViewParser<YdNetworkImageView> {

    @Override
    public YdNetworkImageView createView(Context context) {
        return new YdNetworkImageView(context);
    }
}

package com.wellatro.local.widget;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Builds the network image view of a card template.
 */
public class NetworkImageViewParser extends BaseViewParser<YdNetworkImageView> {

    @Override
    public YdNetworkImageView createView(Context context) {
        return new YdNetworkImageView(context);
    }
}

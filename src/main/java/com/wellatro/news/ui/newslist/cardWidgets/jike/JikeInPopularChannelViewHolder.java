package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.view.ViewGroup;

import unnamed.DefaultJikeImgSizeProvider;
import unnamed.JikePicOpenCardListener;
import unnamed.JikePicSingleSizeBinder;

/**
 * A Jike post in the popular channel: laid out like JikePicViewHolder, but its pictures keep their
 * single-picture sizing and a tap on one opens the post instead of the viewer.
 */
public class JikeInPopularChannelViewHolder extends JikePicViewHolder {

    public JikeInPopularChannelViewHolder(ViewGroup parent) {
        super(parent, new JikePicSingleSizeBinder(new DefaultJikeImgSizeProvider()), new JikePicOpenCardListener());
    }
}

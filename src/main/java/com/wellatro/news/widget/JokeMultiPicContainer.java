/*
 * Lets YdPicContainer create one JokeMultiPicItemView for each cell and binds each picture to its
 * cell.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;

/**
 * The pictures of a multi-picture joke; a long picture is marked "长图", a GIF "GIF".
 */
public class JokeMultiPicContainer extends YdPicContainer<JokeImgItemInfo, JokeMultiPicItemView> {

    public JokeMultiPicContainer(Context context) {
        super(context);
    }

    public JokeMultiPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected JokeMultiPicItemView createItemView(Context context) {
        return new JokeMultiPicItemView(context);
    }

    @Override
    protected void bindItemView(JokeMultiPicItemView itemView, JokeImgItemInfo item, int index, int width, int height) {
        // A picture without size info is not treated as a GIF.
        boolean gif = item.size != null && item.size.type == 1;
        itemView.setItemImageData(item.imgUrl, width, height, gif);
        // GIF is checked first, so a picture that is both a GIF and long gets code 1, not the long
        // code 2; code 0 means no mark.
        itemView.setCornerIcon(gif ? 1 : item.isLongImg ? 2 : 0);
    }
}

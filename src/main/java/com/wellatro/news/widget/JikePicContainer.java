package com.wellatro.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

/**
 * The pictures of a Jike card. A cell shows "GIF" or "长图" by its picture type; when the binder
 * gives the full count (PIC_COUNT) and more pictures exist than are shown, the last cell shows the
 * count instead.
 */
public class JikePicContainer extends YdPicContainer<JikeImgItemInfo, JikePicItemView> {

    public JikePicContainer(Context context) {
        super(context);
    }

    public JikePicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected JikePicItemView createItemView(Context context) {
        return new JikePicItemView(context);
    }

    @Override
    protected void bindItemView(JikePicItemView itemView, JikeImgItemInfo item, int index, int width, int height) {
        itemView.setItemImageData(item.originalUrl, width, height, item.type == 1);
        Bundle extras = getExtraInfo();
        int total = extras == null ? 0 : extras.getInt("PIC_COUNT");
        int shown = getData().size();
        if (index == shown - 1 && total > shown) {
            itemView.setCornerIcon("共" + total + "张");
        } else {
            itemView.setCornerIcon(item.type);
        }
    }
}

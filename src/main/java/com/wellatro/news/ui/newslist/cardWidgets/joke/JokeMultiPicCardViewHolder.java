package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.widget.JokeMultiPicContainer;

import java.util.List;

/**
 * A joke with several pictures (at most nine shown) in a grid below its text. A tap on a picture
 * opens the picture viewer at it.
 */
public class JokeMultiPicCardViewHolder extends AbstractJokeCardViewHolder<JokeCard> {
    private final JokeMultiPicContainer picContainer;

    public JokeMultiPicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_joke_multi_pic_ns);
        picContainer = findView(R.id.joke_card_pics);
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView child, int index, List<JokeImgItemInfo> data) {
                SlideViewActivity.launchActivity(context, card.imageUrls.get(index), card, index, 0, 17);
            }
        });
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        List<JokeImgItemInfo> pics = card.jokeImgItemInfos;
        picContainer.setData(pics == null || pics.size() <= 9 ? pics : pics.subList(0, 9));
    }

    /**
     * Drops the pictures when the row leaves the list.
     */
    public void release() {
        picContainer.release();
    }
}

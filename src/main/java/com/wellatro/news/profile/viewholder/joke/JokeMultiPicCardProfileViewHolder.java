/*
 * Adds a picture container under the base joke text. On each bind it gets at most the first nine
 * of the joke's pictures. A tap on a picture opens SlideViewActivity with the URL at the same
 * index in item.imageUrls.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.widget.JokeMultiPicContainer;

import java.util.List;

import unnamed.AdCardPresenter;

/**
 * A joke with several pictures (at most nine shown) in a user's profile feed; a tap on a picture
 * opens the picture viewer at it.
 */
public class JokeMultiPicCardProfileViewHolder extends ProfileJokeViewHolder {
    private final JokeMultiPicContainer picContainer;

    public JokeMultiPicCardProfileViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_profile_joke_multi_pic_ns);
        picContainer = findView(R.id.profile_joke_pics);
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView child, int index, List<JokeImgItemInfo> data) {
                // The index is the child's index in the container. The container holds the first
                // nine pictures in order, so indexes 0–8 point to the same places in
                // item.imageUrls.
                SlideViewActivity.launchActivity(context, item.imageUrls.get(index), item, index, 0, 17);
            }
        });
    }

    @Override
    public void onBindWithExtra(JokeCard data, @Nullable AdCardPresenter extra) {
        super.onBindWithExtra(data, extra);
        List<JokeImgItemInfo> pics = data.jokeImgItemInfos;
        // A null list is passed as it is. With 12 pictures, subList(0, 9) passes a view of items
        // 0–8. With 5, all five are passed.
        picContainer.setData(pics == null || pics.size() <= 9 ? pics : pics.subList(0, 9));
    }
}

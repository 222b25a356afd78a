/*
 * Binds a LiveSportsTwoCard's title and optional picture into the simple news layout and hands a
 * tap to the handler's openCard. Image visibility is set on every bind, since rows are recycled.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;

import unnamed.BaseCardHandler;

/**
 * A live sports card: its title and picture; a tap opens it.
 */
public class LiveSportsTwoCardViewHolder extends NewsBaseViewHolder<LiveSportsTwoCard, BaseCardHandler<LiveSportsTwoCard>> {
    private final TextView titleView;
    private final YdNetworkImageView imageView;

    public LiveSportsTwoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_news, new BaseCardHandler<LiveSportsTwoCard>());
        // Looked up once per holder and reused by every bind.
        titleView = (TextView) itemView.findViewById(R.id.simple_news_title);
        imageView = (YdNetworkImageView) itemView.findViewById(R.id.simple_news_image);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
        // An empty or null image URL hides the picture. Otherwise visibility is set back to
        // VISIBLE, because a previous card on this recycled row may have hidden it.
        if (TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(card.image, 5, false);
        }
    }

    @Override
    public void onClick(View v) {
        // A single openCard call takes the place of the base class's click-then-open reporting.
        actionHelper.openCard(card);
    }
}

package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;

import unnamed.BaseCardHandler;
import unnamed.NewsAdapter;

/**
 * Shows the hot channel's signpost of the last refresh by its title ("上次看到这里，点击刷新"); a tap
 * refreshes the list it stands in.
 */
public class HotRefreshSignPostViewHolder extends NewsBaseViewHolder<HotRefreshSignpostCard, BaseCardHandler<HotRefreshSignpostCard>> {
    private final TextView titleView;

    public HotRefreshSignPostViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_simple_title_ns, new BaseCardHandler<HotRefreshSignpostCard>());
        titleView = findView(R.id.card_simple_title);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
    }

    @Override
    public void onClick(View v) {
        if (actionContext.host instanceof NewsAdapter) {
            ((NewsAdapter) actionContext.host).getPresenter().refresh();
        }
    }
}

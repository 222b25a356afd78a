package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.data.JikeCard;

import unnamed.AbstractJikePicListener;
import unnamed.DefaultJikeImgSizeProvider;
import unnamed.JikeCardPresenter;
import unnamed.JikePicDataBinder;
import unnamed.JikePicGridBinder;
import unnamed.JikePicViewerListener;

/**
 * A Jike post in a feed: the author header, then the text and up to three pictures (the count is
 * shown when there are more). A tap on a picture opens the picture viewer; a tap on the text or
 * the row opens the post.
 */
public class JikePicViewHolder extends NewsBaseViewHolder<JikeCard, JikeCardPresenter> {
    protected final JikeHeaderView headerView;
    protected final JikeContentView contentView;
    private final AbstractJikePicListener<JikeCardPresenter> picListener;

    public JikePicViewHolder(ViewGroup parent) {
        this(parent, new JikePicGridBinder(new DefaultJikeImgSizeProvider()), new JikePicViewerListener());
    }

    protected JikePicViewHolder(ViewGroup parent, JikePicDataBinder picBinder,
                                AbstractJikePicListener<JikeCardPresenter> picListener) {
        super(parent, R.layout.card_jike_ns, JikeCardPresenter.create(parent.getContext()));
        headerView = findView(R.id.card_jike_header);
        contentView = findView(R.id.card_jike_content);
        this.picListener = picListener;
        contentView.setPictureContainerShowStrategy(picBinder);
        contentView.setOnChildClickListener(picListener);
        contentView.setOnTitleClickListener(new JikeContentView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                openPost();
            }
        });
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        headerView.bind(card, actionHelper, getAdapterPosition(), true);
        picListener.bind(card, actionHelper, getAdapterPosition());
        contentView.bind(card);
    }

    @Override
    public void onClick(android.view.View v) {
        openPost();
    }

    private void openPost() {
        actionHelper.openDetailPage(card);
        actionHelper.onCardOpened(card);
    }
}

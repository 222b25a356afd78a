/*
 * Renders one leaderboard album and opens it on a tap. The constructor inflates card_xima_fm_album
 * and makes the holder the root's click listener. bindData keeps the album and the CardHelper,
 * then loads the middle-size cover and sets a numbered title. onClick hands the stored album to
 * CardHelper.openAlbum, so opening depends on bindData having supplied both.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;

import unnamed.BaseViewHolder2;
import unnamed.CardHelper;

/**
 * One album of a leaderboard: its rank, cover and title. A tap opens the album.
 */
public class XiMaFMRankListCardViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    private final YdNetworkImageView coverView;
    private final XiMaFMVerticalChildListContentLayout contentLayout;
    private AlbumBean album;
    private CardHelper cardHelper;

    public XiMaFMRankListCardViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_xima_fm_album, parent, false));
        coverView = findViewById(R.id.ivImage);
        contentLayout = findViewById(R.id.content_layout);
        rootView.setOnClickListener(this);
    }

    public void bindData(AlbumBean album, int position, CardHelper cardHelper) {
        this.album = album;
        this.cardHelper = cardHelper;
        coverView.withImageUrl(album.getCover_url_middle()).withImageSize(5).withDirectUrl(true).build();
        // Rank is one-based: position 0 with title "Foo" shows as "1. Foo".
        contentLayout.setTitle((position + 1) + ". " + album.getTitle());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both fields are set only by bindData; until then a tap does nothing.
        if (album != null && cardHelper != null) {
            cardHelper.openAlbum(v.getContext(), album);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

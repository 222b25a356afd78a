/*
 * A view holder for one album in the comic channel. It inflates comic_home_group_item and finds
 * the cover, title and tag views. Binding stores the album and fills those views. The holder is
 * its own click listener, and a click opens the detail page of the album stored at the last bind.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardPresenter;
import unnamed.BindableViewHolder;
import unnamed.ComicNavigator;
import unnamed.DensityUtil;

/**
 * One album in the comic channel: cover, title and tags; a click opens the album.
 */
public class ComicHomeSingleCardViewHolder extends BindableViewHolder<ComicAlbum, AdCardPresenter>
        implements View.OnClickListener {
    private final YdNetworkImageView coverView;
    private final TextView titleView;
    private final TextView tagsView;
    /**
     * The album from the most recent bind; the click handler reads it. It is null before the first
     * bind.
     */
    private ComicAlbum album;

    public ComicHomeSingleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.comic_home_group_item);
        coverView = findView(R.id.comic_home_group_item_image);
        titleView = findView(R.id.comic_home_group_item_title);
        tagsView = findView(R.id.comic_home_group_item_tags);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(ComicAlbum album, AdCardPresenter extra) {
        this.album = album;
        titleView.setText(album.title);
        // The cover is requested at 102×136 dp, converted to pixels.
        coverView.setImageUrl(album.coverV)
                .setImageSize(DensityUtil.dp2px(102), DensityUtil.dp2px(136))
                .build();
        // Tags are joined with a single space, so ["action", "school"] shows as "action school".
        tagsView.setText(android.text.TextUtils.join(" ", album.albumTags));
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION if the holder's position is not
        // currently known.
        ComicNavigator.openComicAlbumDetail(getContext(), album, getAdapterPosition(), false);
    }
}

/*
 * Shows a content card as a single image with its title and, depending on the card's content type,
 * a play button and a small tag label. Views are looked up once in the constructor, and each bind
 * rewrites the title, the tag state and the image from the current card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ContentCardPresenter;

public class FocusImageCardViewHolder extends NewsBaseViewHolder<ContentCard, ContentCardPresenter<ContentCard>> {
    private YdRatioImageView image;
    private YdTextView title;
    private YdImageView playButton;
    private YdTextView tagView;
    private YdRelativeLayout tagLayout;

    public FocusImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_focus_image, new ContentCardPresenter<>());
        initViews();
    }

    /**
     * Looks views up by id in the inflated card layout. It runs once from the constructor, so
     * every later bind reuses these references.
     */
    private void initViews() {
        image = (YdRatioImageView) findView(R.id.image);
        title = (YdTextView) findView(R.id.title);
        playButton = (YdImageView) findView(R.id.video_play_button);
        tagView = (YdTextView) findView(R.id.tvTag);
        tagLayout = (YdRelativeLayout) findView(R.id.rlTagLayut);
    }

    @Override
    protected void onBindData() {
        title.setText(card.title);
        // Each branch sets the visibility of both the play button and the tag layout, so a
        // recycled holder never keeps the previous card's tag. A "video_live" card gets the same
        // treatment as "video", a "picture_gallery" card shows only the tag, and any other type,
        // including a null cType, hides both.
        if (TextUtils.equals(card.cType, "video")
                || TextUtils.equals(card.cType, "video_live")) {
            showVideoTag();
        } else if (TextUtils.equals(card.cType, "picture_gallery")) {
            showGalleryTag();
        } else {
            hideTags();
        }
        image.setImageUrl(card.image, 1, false);
    }

    private void showVideoTag() {
        playButton.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("\u89c6\u9891");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_redda3838);
    }

    /**
     * The tag text and background are both set here, so switching a recycled holder between video
     * and gallery cards replaces both.
     */
    private void showGalleryTag() {
        playButton.setVisibility(View.INVISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        tagView.setText("\u56fe\u96c6");
        tagLayout.setBackgroundResource(R.drawable.btn_coner6px_green61c37e);
    }

    /**
     * INVISIBLE keeps the hidden views' space, so the surrounding layout keeps its positions. The
     * tag text is left as it was because its whole layout is hidden.
     */
    private void hideTags() {
        playButton.setVisibility(View.INVISIBLE);
        tagLayout.setVisibility(View.INVISIBLE);
    }
}

/*
 * Binds a content card into a personal-page list item that has a cover, title, summary, removed
 * label and selection checkbox. The checkbox is shown only while the presenter's refreshing flag
 * is true, and it is checked again on every bind. Subclasses call super.onBind first, then fill in
 * the views and replace the empty click handler with their own behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.MiguTvPluginLauncher;

public class MiguBaseViewHolder extends BaseViewHolder<ContentCard> implements View.OnClickListener {

    protected YdCheckedBox checkBox;
    protected TextView removedLabel;
    protected YdNetworkImageView coverImage;
    protected YdTextView titleView;
    protected YdTextView summaryView;
    protected MiguBasePresenter presenter;
    protected MiguTvPluginLauncher navigator;


    public MiguBaseViewHolder(ViewGroup parent, @LayoutRes int res_id,
                              MiguBasePresenter presenter) {
        super(parent, res_id);
        this.presenter = presenter;
        // The casts assume that the layout given as res_id holds views of these exact types under
        // these ids, so any layout passed by a subclass must provide all five.
        checkBox = (YdCheckedBox) findView(R.id.migu_check);
        coverImage = (YdNetworkImageView) findView(R.id.card_movie_list_item_cover);
        removedLabel = (TextView) findView(R.id.removed);
        titleView = (YdTextView) findView(R.id.title);
        summaryView = (YdTextView) findView(R.id.summary);
        // The whole item row is the click target, and clicks are routed to onClick, which does
        // nothing here until a subclass overrides it.
        itemView.setOnClickListener(this);
        // Hidden by default; the first onBind sets the real visibility through
        // updateCheckVisibility.
        checkBox.setVisibility(View.GONE);
        navigator = new MiguTvPluginLauncher();
    }

    @Override
    public void onBind(ContentCard card) {
        updateCheckVisibility();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads presenter.refreshing at call time, so a change to that flag shows only after the item
     * is rebound or this method is called again.
     */
    public void updateCheckVisibility() {
        if (presenter.refreshing) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}

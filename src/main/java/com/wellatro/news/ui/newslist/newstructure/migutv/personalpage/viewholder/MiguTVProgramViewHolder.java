/*
 * Shows a TV channel card in a personal-page list item and handles taps on it, in the same way as
 * the movie item. A card that is not a channel hides the row. While the presenter's refreshing
 * flag is set, a tap toggles the card's selection. Otherwise a removed channel shows a toast; on
 * the favourites page a channel history entry is stored, and the TV detail screen opens with the
 * channel's action value as its id, followed by a report.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import unnamed.MiguHistoryStore;
import unnamed.NightModeManager;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

public class MiguTVProgramViewHolder extends MiguBaseViewHolder {

    /**
     * Set on each bind of a channel card and read by onClick.
     */
    private MiguChannelCard channel;

    public MiguTVProgramViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, R.layout.migu_tv_program_item_layout, presenter);
    }

    @Override
    public void onBind(ContentCard card) {
        super.onBind(card);
        if (!(card instanceof MiguChannelCard)) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        channel = (MiguChannelCard) card;

        // Keeps the checkbox in step with the presenter's selected set when the holder is reused.
        checkBox.setSelected(presenter.getSelectedCards().contains(channel));
        titleView.setText(channel.mDisplayInfo.headerName);
        // The image request is only configured here; build is called only after the placeholder is
        // chosen, so the placeholder applies to this load.
        coverImage.withImageSize(1).withImageUrl(channel.mDisplayInfo.headerImage)
                .withScaleType(ImageView.ScaleType.CENTER_CROP)
                .withDirectUrl(true);
        // Picks the placeholder for the current night-mode state at bind time, so a mode switch
        // takes effect on the next bind.
        if (NightModeManager.getInstance().isNightMode()) {
            coverImage.withPlaceholder(R.drawable.migu_placeholder_nt);
        } else {
            coverImage.withPlaceholder(R.drawable.migu_placeholder);
        }
        coverImage.build();
        // Shows the removed label for channels flagged as removed; onClick blocks them too.
        removedLabel.setVisibility(channel.removed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // In selection mode a tap flips the selection based on the checkbox state and skips
        // navigation.
        if (presenter.refreshing) {
            presenter.setCardSelected(channel, !checkBox.isSelected());
        } else {
            if (channel.removed) {
                ToastUtil2.showToast(R.string.migu_tv_program_removed_tip, false);
                return;
            }
            if (presenter instanceof MiguFavoritePresenter) {
                // The channel's action value serves as its id here, in the detail parameters and
                // in the report.
                MiguChannelHistory channelHistory = new MiguChannelHistory(
                        channel.mDisplayInfo.action,
                        channel.mDisplayInfo.headerName,
                        channel.mDisplayInfo.headerImage,
                        channel.isFavorite,
                        System.currentTimeMillis(),
                        "",
                        ""
                );
                MiguHistoryStore.getInstance().addChannelHistory(channelHistory);
            }
            MiguBundleParams params = new MiguBundleParams();
            params.prdCountId = channel.mDisplayInfo.action;
            params.tvName = channel.mDisplayInfo.headerName;
            // A request time of zero is passed to the detail screen along with the id, name and
            // favourite flag.
            params.requestTime = 0;
            params.isFavorite = channel.isFavorite;
            // The cast assumes the item view's context is an Activity.
            navigator.launchMiguTvDetailChecked((Activity) v.getContext(), params);


            // Page 502 marks the favourites presenter; any other presenter reports 503.
            new UserActionReporter.ActionBuilder(26)
                    .setPage(presenter instanceof MiguFavoritePresenter ? 502 : 503)
                    .addTopMenuName("电视")
                    .addContextString("tv_channel_id", channel.mDisplayInfo.action)
                    .send();
        }
    }
}

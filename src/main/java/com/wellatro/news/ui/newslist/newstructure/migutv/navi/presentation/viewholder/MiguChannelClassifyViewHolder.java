/*
 * Binds one category tab of a channel-classification strip. bind stores the action helper; for
 * MiguClassify cards it then sets the label, picks a text size and logo from tabType, and marks
 * the tab selected when the helper's adapter reports this holder's position as the selected one.
 * Selection is also passed to the two custom views through setChecked, so they can reapply the
 * primary colour after a later theme change. For cards of any other type, the recycled views keep
 * what they last showed.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryImageView;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget.MiguCategoryTextView;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.MiguChannelClassifyAdapter;
import unnamed.MiguClassifyActionHelper;
import unnamed.SkinResources;
import unnamed.NightModeManager;

@NBSInstrumented
public class MiguChannelClassifyViewHolder extends BaseMiguTvChannelViewHolder<MiguClassifyActionHelper> implements View.OnClickListener {
    private MiguCategoryTextView channelNameView;
    private MiguCategoryImageView logoView;

    private MiguClassifyActionHelper item;

    public MiguChannelClassifyViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_channel_classify, new MiguClassifyActionHelper());
        channelNameView = (MiguCategoryTextView) findView(R.id.migu_channel_classify_name);
        logoView = (MiguCategoryImageView) findView(R.id.migu_classify_logo);
    }

    @Override
    public void bind(Card card, MiguClassifyActionHelper item) {
        super.bind(card, item);
        // Kept so updateSelection can reach the adapter, so it must be set before that call below.
        this.item = item;
        if (card instanceof MiguClassify) {
            updateTextSize((MiguClassify) card);
            channelNameView.setText(((MiguClassify) card).channelClassifyName);
            updateSelection((MiguClassify) card);
        }
    }

    private void updateTextSize(MiguClassify card) {
        // A switch on a String throws NullPointerException when tabType is null. For example,
        // "movie" gives 12sp, while "channel" or any unlisted value gives 15sp.
        switch (card.tabType) {
            case "channel":
                channelNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case "all_program":
            case "program":
            case "movie":
            case "tvserie":
            case "show":
            case "documentary":
            case "anime":
                channelNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            default:
                channelNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
        }
    }

    private void updateSelection(MiguClassify card) {
        // With any other adapter type nothing here runs, so colour, logo and checked state stay as
        // the recycled holder left them. Example: with selected position 2, the holder at adapter
        // position 2 is selected and the one at 3 is not.
        if (item.getAdapter() instanceof MiguChannelClassifyAdapter) {
            // update selection's ui
            boolean isSelect = item.getAdapter()
                    .getSelectedPosition() == getAdapterPosition();
            updateLogo(card, isSelect);
            // The checked flag lets the text view reapply the primary colour itself on a later
            // theme change; the explicit colour below covers this bind.
            channelNameView.setChecked(isSelect);
            if (isSelect) {
                channelNameView.setTextColor(SkinResources.getInstance().getPrimaryColor());
            } else {
                channelNameView.setTextColorAttr(R.attr.summary_text);
            }
        }
    }

    private void updateLogo(MiguClassify card, boolean isSelect) {
        // Only the program and category tabs show a logo, while "channel" and unknown types hide
        // it. When selected, a pressed drawable is tinted with the primary colour; otherwise an
        // untinted day or night drawable is used.
        switch (card.tabType) {
            case "channel":
                logoView.setVisibility(View.GONE);
                break;
            case "all_program":
            case "program":
                logoView.setVisibility(View.VISIBLE);
                logoView.setChecked(isSelect);
                if (isSelect) {
                    logoView.setImageResource(R.drawable.migu_programlist_classify_press);
                    logoView.setColorFilter(SkinResources.getInstance().getPrimaryColor());
                } else {
                    // Holders are recycled, so the filter must be cleared, or a previously
                    // selected holder would keep its primary-colour tint on the new image.
                    logoView.setColorFilter(0);
                    if (NightModeManager.getInstance().isNightMode()) {
                        logoView.setImageResource(R.drawable.migu_programlist_classify_nt);
                    } else {
                        logoView.setImageResource(R.drawable.migu_programlist_classify_logo);
                    }
                }
                break;
            case "movie":
            case "tvserie":
            case "show":
            case "documentary":
            case "anime":
                logoView.setVisibility(View.VISIBLE);
                logoView.setChecked(isSelect);
                if (isSelect) {
                    logoView.setImageResource(R.drawable.migu_programlist_classify_movie_press);
                    logoView.setColorFilter(SkinResources.getInstance().getPrimaryColor());
                } else {
                    logoView.setColorFilter(0);
                    if (NightModeManager.getInstance().isNightMode()) {
                        logoView.setImageResource(R.drawable.migu_programlist_classify_movie_nt);
                    } else {
                        logoView.setImageResource(R.drawable.migu_programlist_classify_movie);
                    }
                }
                break;
            default:
                logoView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only reports the click to the monitoring agent; nothing else happens.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

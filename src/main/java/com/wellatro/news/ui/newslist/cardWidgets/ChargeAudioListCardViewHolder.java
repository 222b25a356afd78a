/*
 * View holder that inflates the same paid-audio card layout, binds up to three item rows from a
 * ColumnCardData, and wires the title bar to open the channel. onBind stores the card and calls
 * bindContent, which makes the container visible again and decides how many rows to show. It then
 * binds each row through a CardItemViewHolder cached in the row's tag and sets a fresh title bar
 * listener. The Activity comes from getContext(), and a binding error hides only root_container.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelStatHelper;
import unnamed.ChannelEntity;
import unnamed.CardReporter;
import unnamed.ColumnCardData;
import unnamed.CardItemData;
import unnamed.ChannelNavigator;
import unnamed.CardItemViewHolder;
import unnamed.AnalyticsManager;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;

public class ChargeAudioListCardViewHolder extends BaseViewHolder<ColumnCardData> {
    ColumnCardData cardData;
    /**
     * Position value passed to CardReporter.reportClick on a title tap.
     */
    public int channelPosition = 50;
    private TextView titleText;
    private View titleBar;
    private YdRelativeLayout item1Layout;
    private YdRelativeLayout item2Layout;
    private YdRelativeLayout item3Layout;
    /**
     * Rows to bind, from 1 to 3, set by updateItemVisibility.
     */
    private int itemCount;
    private ImageView titleImage;

    public ChargeAudioListCardViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.card_charge_audio_list);
        // Views are looked up once, at construction, and reused on every bind.
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findView(R.id.titleText);
        titleBar = findView(R.id.title_bar);
        item1Layout = (YdRelativeLayout) findView(R.id.charge_list_item1);
        item2Layout = (YdRelativeLayout) findView(R.id.charge_list_item2);
        item3Layout = (YdRelativeLayout) findView(R.id.charge_list_item3);
        titleImage = (ImageView) findView(R.id.titleImage);
    }

    private void bindContent() {
        titleImage.setImageDrawable(DrawableUtils.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().getCurrentTheme()));
        // Made visible on every bind because bindItem may have hidden it during an earlier bind,
        // and the holder is reused.
        findView(R.id.root_container).setVisibility(View.VISIBLE);
        updateItemVisibility();
        for (int i = 0; i < itemCount; i++) {
            bindItem(getItemView(i), i);
        }
        titleText.setText(cardData.title);
        // A new listener replaces the old one on each bind, and the handler reads cardData when
        // tapped, so it uses the card bound most recently.
        titleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Context context = getContext();
                // The tap is dropped unless the context is an Activity that is not finishing, and
                // every early return calls onClickEventExit to keep instrumentation paired.
                if (context == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (!(context instanceof Activity)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AnalyticsManager.getInstance().setSource("channel_pay_fm");
                AnalyticsManager.getInstance().startSession();
                // The channel to open is built from the card's fields, with id and fromId both set
                // to channelId.
                ChannelEntity entity = new ChannelEntity();
                entity.name = cardData.channelName;
                entity.fromId = cardData.channelId;
                entity.id = cardData.channelId;
                entity.image = cardData.channelImage;
                ChannelStatHelper channelStatHelper = new ChannelStatHelper(null);
                channelStatHelper.setReportParams(cardData.reportId, cardData.reportMeta, cardData.reportType, cardData.reportSubType);
                channelStatHelper.dispatch();
                // The click is reported only from a HipuBaseAppCompatActivity, whose page id is
                // passed with the report.
                if (getContext() != null && getContext() instanceof HipuBaseAppCompatActivity) {
                    CardReporter.reportClick(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(), channelPosition, entity, cardData, null, null, null);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("chnId", entity.id);
                contentValues.put("chnPos", "columnCard");
                ChannelNavigator.launch(activity, entity, "");
                NBSActionInstrumentation.onClickEventExit();
            }

        });

    }

    /**
     * cardData must be non-null here. Counts above three are capped: 4 items give itemCount 3, and
     * one item gives 1 with rows two and three gone; with no items all rows are hidden.
     */
    private void updateItemVisibility() {
        int itemCount = cardData.getItems().size();
        if (itemCount == 1) {
            this.itemCount = 1;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.GONE);
            item3Layout.setVisibility(View.GONE);
        } else if (itemCount == 2) {
            this.itemCount = 2;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.VISIBLE);
            item3Layout.setVisibility(View.GONE);
        } else if (itemCount >= 3) {
            this.itemCount = 3;
            item1Layout.setVisibility(View.VISIBLE);
            item2Layout.setVisibility(View.VISIBLE);
            item3Layout.setVisibility(View.VISIBLE);
        } else {
            item1Layout.setVisibility(View.GONE);
            item2Layout.setVisibility(View.GONE);
            item3Layout.setVisibility(View.GONE);
        }
    }

    private void bindItem(View rootView, int position) {
        if (rootView == null) {
            return;
        }

        // Reuses the holder stored in the row's tag, creating and storing one on the first bind.
        CardItemViewHolder holder = (CardItemViewHolder) rootView.getTag();
        if (holder == null) {
            holder = new CardItemViewHolder(rootView);
            rootView.setTag(holder);

        }

        // With itemCount 3, only position 2 is flagged as last.
        boolean isLast = position == (itemCount - 1);
        try {
            CardItemData itemData = (CardItemData) cardData.getItems().get(position);
            itemData.parentChannelId = cardData.channelId;
            holder.bind(itemData, isLast);
        } catch (IndexOutOfBoundsException e) {
            // A list shorter than expected hides the card's content container; bindContent shows
            // it again on the next bind.
            findView(R.id.root_container).setVisibility(View.GONE);
        }
    }

    /**
     * Positions outside 0 to 2 give null, which bindItem ignores.
     */
    private View getItemView(int position) {
        View view = null;
        switch (position) {
            case 0:
                view = item1Layout;
                break;
            case 1:
                view = item2Layout;
                break;
            case 2:
                view = item3Layout;
                break;
            default:
                break;
        }

        return view;
    }

    @Override
    public void onBind(ColumnCardData data) {
        // cardData must be set before bindContent, which reads it throughout.
        cardData = data;
        bindContent();
    }

}

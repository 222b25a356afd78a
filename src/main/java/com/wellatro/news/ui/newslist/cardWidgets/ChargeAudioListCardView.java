/*
 * Card view that shows a channel title and up to three paid-audio item rows from a ColumnCardData,
 * plus a title bar that opens the channel. setItemData stores the card, makes sure the child views
 * have been looked up, then binds. updateItemVisibility decides how many of the three fixed row
 * layouts show and sets itemCount, and bindItem fills each shown row through a CardItemViewHolder
 * cached in the row's tag. A title bar tap records analytics and a report, then launches the
 * channel screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.ChannelStatHelper;
import unnamed.ChannelEntity;
import unnamed.BaseCardData;
import unnamed.CardReporter;
import unnamed.CardStyleManager;
import unnamed.ColumnCardData;
import unnamed.CardItemData;
import unnamed.ChannelNavigator;
import unnamed.CardItemViewHolder;
import unnamed.AnalyticsManager;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;
import unnamed.DisplayUtils;
import unnamed.PageEnumProvider;

public class ChargeAudioListCardView extends NewsBaseCardView implements CardStyleManager.StyleTarget {
    ColumnCardData cardData;
    Context context;
    /**
     * Position value passed to CardReporter.reportClick when the title bar is tapped; it is public
     * so callers can set it.
     */
    public int channelPosition = 50;
    private TextView titleText;
    private View titleBar;
    private YdRelativeLayout item1Layout;
    private YdRelativeLayout item2Layout;
    private YdRelativeLayout item3Layout;
    /**
     * Number of rows to bind, from 1 to 3, set by updateItemVisibility and read by bindContent and
     * bindItem.
     */
    private int itemCount;
    private ImageView titleImage;

    public ChargeAudioListCardView(Context context) {
        // Delegates to the two-argument constructor, which already runs initWidgets.
        this(context, null);
        this.context = context;
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWidgets();
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWidgets();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_charge_audio_list;
    }

    @Override
    public void onStyleApplied() {
        CardStyleManager.getInstance().applyPadding(this);
    }

    public void setItemData(BaseCardData item) {
        // The cast needs a ColumnCardData; any other BaseCardData type throws ClassCastException.
        cardData = (ColumnCardData) item;
        // Guarded by widgetsInitialized, so the views are looked up only once even though the
        // constructors also call it.
        initWidgets();
        bindContent();
    }

    @Override
    protected void initWidgets() {
        if (widgetsInitialized) {
            return;
        }

        widgetsInitialized = true;
        titleText = (TextView) findViewById(R.id.titleText);
        // Title size is 13 scaled through DisplayUtils.scaleTextSize.
        titleText.setTextSize(DisplayUtils.scaleTextSize(13f));
        titleBar = findViewById(R.id.title_bar);
        item1Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item1);
        item2Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item2);
        item3Layout = (YdRelativeLayout) findViewById(R.id.charge_list_item3);
        titleImage = (ImageView) findViewById(R.id.titleImage);
    }

    private void bindContent() {
        // The icon is fetched again for the current theme on every bind, so it follows theme
        // changes.
        titleImage.setImageDrawable(DrawableUtils.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().getCurrentTheme()));
        updateItemVisibility();
        for (int i = 0; i < itemCount; i++) {
            bindItem(getItemView(i), i);
        }
        titleText.setText(cardData.title);
        // Each bind sets a new listener in place of the old one, and the handler reads the
        // cardData field when tapped, so it uses the card bound most recently.
        titleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tap is ignored unless hostContext is an Activity that is not finishing, and
                // each early return still calls onClickEventExit so instrumentation enter and exit
                // stay paired.
                if (hostContext == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (!(hostContext instanceof Activity)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                Activity activity = (Activity) hostContext;
                if (activity.isFinishing()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AnalyticsManager.getInstance().setSource("channel_pay_fm");
                AnalyticsManager.getInstance().startSession();
                // Builds a minimal channel from the card's channel fields; id and fromId both get
                // channelId.
                ChannelEntity entity = new ChannelEntity();
                entity.name = cardData.channelName;
                entity.fromId = cardData.channelId;
                entity.id = cardData.channelId;
                entity.image = cardData.channelImage;
                ChannelStatHelper channelStatHelper = new ChannelStatHelper(null);
                channelStatHelper.setReportParams(cardData.reportId, cardData.reportMeta, cardData.reportType, cardData.reportSubType);
                channelStatHelper.dispatch();
                // The click report depends on this view's own context being a
                // HipuBaseAppCompatActivity, a check separate from the hostContext checks above.
                if (context != null && context instanceof HipuBaseAppCompatActivity) {
                    CardReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), channelPosition, entity, cardData, null, null, null);
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("chnId", entity.id);
                contentValues.put("chnPos", "columnCard");
                // Navigation goes through the Activity taken from hostContext.
                ChannelNavigator.launch(activity, entity, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * A null card hides the whole card. Otherwise the row count is capped at three: 5 items give
     * itemCount 3 with all rows visible, and 2 items give 2 with the third row gone. With no items
     * all three rows are hidden.
     */
    private void updateItemVisibility() {
        if (cardData == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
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

        // The holder is cached in the row view's tag, so rebinding reuses it instead of building a
        // new one.
        CardItemViewHolder holder = (CardItemViewHolder) rootView.getTag();
        if (holder == null) {
            holder = new CardItemViewHolder(rootView);
            rootView.setTag(holder);

        }

        // Marks the final shown row; with itemCount 2, position 1 is last.
        boolean isLast = position == (itemCount - 1);
        try {
            CardItemData itemData = (CardItemData) cardData.getItems().get(position);
            // Sets the item's parentChannelId to the card's channelId before binding, which
            // changes the item object held in the card's list.
            itemData.parentChannelId = cardData.channelId;
            holder.bind(itemData, isLast);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Maps positions 0 to 2 onto the three fixed row layouts; any other position returns null,
     * which bindItem ignores.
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

}

/*
 * Renders a column card: a title bar with a themed icon and title text above a horizontal
 * RecyclerView whose items come from the card data. setItemData stores the ColumnCardData and
 * passes it to the optional ColumnCardPresenter. It then finds the child views on first use only,
 * and binds a fresh adapter and a title click handler. The same presenter is handed to each
 * ColumnAdapter created on bind, so setColumnCardViewHelper has to be called before setItemData
 * for both to see the card. Tapping the title bar logs statistics and opens the card's channel
 * from the hosting Activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.BaseCardData;
import unnamed.ChannelEntity;
import unnamed.ChannelNavigator;
import unnamed.ChannelStatHelper;
import unnamed.CardReporter;
import unnamed.ColumnAdapter;
import unnamed.CardStyleManager;
import unnamed.SpaceItemDecoration;
import unnamed.ColumnCardData;
import unnamed.ColumnCardPresenter;
import unnamed.AnalyticsManager;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;
import unnamed.AppContext;
import unnamed.DensityUtil;
import unnamed.DisplayUtils;
import unnamed.PageEnumProvider;

public class ColumnCardView extends NewsBaseCardView implements CardStyleManager.StyleTarget {
    /**
     * Kept here so bindData can hand it to ColumnAdapter and the click handler can test it for a
     * page id.
     */
    Context context;

    ImageView titleImage;
    TextView titleText;
    View titleBar;
    RecyclerView groupList;
    /**
     * Optional; when it is null, setItemData skips setData and ColumnAdapter is built with null.
     */
    private ColumnCardPresenter columnHelper;

    ColumnCardData cardData;


    /**
     * Delegates to the two-argument constructor, which already stores context; the assignment here
     * repeats it.
     */
    public ColumnCardView(Context context) {
        this(context, null);
        this.context = context;
    }


    public ColumnCardView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public ColumnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setColumnCardViewHelper(ColumnCardPresenter h) {
        this.columnHelper = h;
    }

    /**
     * The cast assumes the card is a ColumnCardData, and any other subtype throws
     * ClassCastException. initViews runs on every call but does work only the first time, while
     * bindData rebuilds the adapter and listener each time.
     */
    public void setItemData(BaseCardData data, int position) {
        cardData = (ColumnCardData) data;
        if (columnHelper != null) {
            columnHelper.setData(cardData);
        }
        initViews();
        bindData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_column_common;
    }

    @Override
    public void onStyleApplied() {
        // Re-reads the current style's padding, so a style change updates the title bar's left and
        // right padding while keeping its existing top and bottom padding.
        View boostgrounp = findViewById(R.id.title_bar);
        int padding = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());

        boostgrounp.setPadding(padding, boostgrounp.getPaddingTop(), padding, boostgrounp.getPaddingBottom());
    }

    @Override
    protected void initViews() {
        // The initialized flag limits this block to one run per view; without it each bind would
        // add another SpaceItemDecoration and the gaps between items would stack.
        if (!initialized) {
            initialized = true;
            titleImage = (ImageView) findViewById(R.id.titleImage);
            titleText = (TextView) findViewById(R.id.titleText);
            titleText.setTextSize(DisplayUtils.scaleTextSize(13.0f));
            titleBar = findViewById(R.id.title_bar);
            groupList = (RecyclerView) findViewById(R.id.groupList);
            DensityUtil.getScreenWidth();
            int padding = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
            groupList.addItemDecoration(new SpaceItemDecoration(padding));
            // Horizontal and not reversed, so the first item sits at the left edge.
            LinearLayoutManager linearLayoutManager = new HeightDetectedLinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL, false);
            groupList.setLayoutManager(linearLayoutManager);
        }
    }

    private void bindData() {
        titleImage.setImageDrawable(DrawableUtils.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().isNightMode()));
        // A new adapter per bind makes the list show the current cardData items; it shares
        // columnHelper with this view.
        RecyclerView.Adapter adapter = new ColumnAdapter(context, columnHelper);
        titleText.setText(cardData.title);
        ((ColumnAdapter) adapter).setData(cardData.getItems());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Each bind replaces the listener, so a click always reads the cardData from the latest
        // bind.
        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every return path below calls onClickEventExit, so each enter is paired with an
                // exit.
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The click is ignored, with no logging or navigation, unless hostContext is an
                // Activity that is not finishing.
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

                AnalyticsManager.getInstance().setChannel("channel_finance_fm");
                AnalyticsManager.getInstance().commit();
                // Both fromId and id take the card's channelId.
                ChannelEntity channel = new ChannelEntity();
                channel.name = cardData.channelName;
                channel.fromId = cardData.channelId;
                channel.id = cardData.channelId;
                channel.type = cardData.channelType;

                // Built with null, given the card's id, impression id, log metadata and page id,
                // then sent before navigation.
                ChannelStatHelper helper = new ChannelStatHelper(null);
                helper.setStatParams(cardData.id, cardData.impId, cardData.logMeta, cardData.pageId);
                helper.send();

                // The click is reported with a page id only when context is a
                // HipuBaseAppCompatActivity, which is then cast to PageEnumProvider; cardPosition
                // goes in as the position.
                if (context != null && context instanceof HipuBaseAppCompatActivity) {
                    CardReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), cardPosition, channel, cardData, null, null, null);
                }

                ContentValues contentValues = new ContentValues();
                contentValues.put("chnId", channel.id);
                contentValues.put("chnPos", "columnCard");
                ChannelNavigator.launch(activity, channel, "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Initial position passed to reportClick; being public, the owner can overwrite it.
     */
    public int cardPosition = 50;

}

/*
 * Binds a FullContentNaviCard into a header background image above a horizontal RecyclerView of
 * channel items, and sends item taps to a FullContentNaviClickHelper. setData is the only entry
 * point. It returns early unless the card carries a header image URL. It then looks up the child
 * views once through initViews and installs a fresh adapter that reports clicks back to this view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;

public class RecommendedChannelWithImageCardView extends FrameLayout implements RecommendedChannelWithImageAdapter.OnItemClickListener {
    /**
     * Passed with every click to the helper; it is public, so the owner can change it before items
     * are tapped.
     */
    public int sourceType = 34;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    private final Context context;
    /**
     * Set on the first initViews call, so the view lookups, the spacing decoration and the layout
     * manager are installed only once. RecyclerView keeps every decoration added to it, so
     * repeating the call would stack the spacing.
     */
    private boolean initialized;
    private YdNetworkImageView imageView;
    private RecyclerView recyclerView;

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedChannelWithImageCardView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedChannelWithImageCardView(Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_chn_top_rec_chn_with_image, this);
    }

    public void setData(FullContentNaviCard card) {
        // A null card, missing display info or an empty header URL leaves the view untouched,
        // including any content from an earlier bind.
        if (card == null || card.mDisplayInfo == null || TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
            return;
        }
        initViews();
        imageView.setImageUrl(card.mDisplayInfo.headerBgImage, 1, true);

        // A new adapter is built on each bind with this view as its click listener, so taps arrive
        // in onItemClick.
        RecommendedChannelWithImageAdapter adapter = new RecommendedChannelWithImageAdapter(this);
        adapter.setData(card.contentList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            imageView = (YdNetworkImageView) findViewById(R.id.imv_bg);
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float density = DensityUtil.getDensity();
            // Spacing values are dp scaled by screen density and truncated by the int cast; at
            // density 1.5, 27 becomes 40 and 25 becomes 37 pixels.
            recyclerView.addItemDecoration(new ItemSpacingDecoration((int) (27 * density), (int) (25 * density)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    public void onItemClick(FullContentNaviItem item) {
        clickHelper.onClick(context, item, sourceType);
    }
}

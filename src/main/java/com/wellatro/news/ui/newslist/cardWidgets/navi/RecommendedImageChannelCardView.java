/*
 * Shows the channel items of a FullContentNaviCard in one of two layouts. More than five items go
 * into a horizontal RecyclerView, while one to five items fill fixed slots in a separate
 * container, each slot with a rounded image and a name. setData looks up views once through
 * initViews, picks the layout by list size and toggles visibility so that at most one of the two
 * shows. Taps from the adapter and from the fixed slots both end in onItemClick, which chooses
 * between a URL launcher and the shared click helper. As a style target, it also resets the fixed
 * container's side margins when a card style is applied.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.CardStyleManager;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.NaviUrlItemLauncher;

public class RecommendedImageChannelCardView extends LinearLayout implements RecommendedChannelWithImageAdapter.OnItemClickListener,
        CardStyleManager.StyleTarget {
    public int sourceType = 34;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    private final Context context;
    /**
     * Guards initViews, so the lookups and the RecyclerView decoration happen only on the first
     * bind.
     */
    private boolean initialized;
    private RecyclerView recyclerView;

    /**
     * Parent of the five fixed slots and the end views; it is shown only when the list has one to
     * five items.
     */
    private YdLinearLayout group4to5Container;
    private LinearLayout firstItem, secondItem, thirdItem, fourthItem, fifthItem;
    /**
     * End views of the fixed group whose visibility depends only on whether there are exactly four
     * items; see setData.
     */
    private View lastView, moreLeftView, moreRightView;
    private YdRoundedImageView firstImage;
    private YdTextView firstName;
    private YdRoundedImageView secondImage;
    private YdTextView secondName;
    private YdRoundedImageView thirdImage;
    private YdTextView thirdName;
    private YdRoundedImageView fourthImage;
    private YdTextView fourthName;
    private YdRoundedImageView fifthImage;
    private YdTextView fifthName;

    public RecommendedImageChannelCardView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_rec_image_chn_top, this);
    }

    public void setData(FullContentNaviCard card) {
        if (card == null) {
            return;
        }
        initViews();

        // contentList must be non-null here. For example, 7 items go to the RecyclerView and the
        // fixed group is hidden; 4 items fill slots one to four, hide lastView and show both more
        // views; 0 items hide both layouts.
        if (card.contentList.size() > 5) {
            // The same adapter type as in the header card, with this view as its click listener; a
            // new one is set on every bind.
            RecommendedChannelWithImageAdapter adapter = new RecommendedChannelWithImageAdapter(this);
            adapter.setData(card.contentList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            group4to5Container.setVisibility(View.GONE);
            recyclerView.setVisibility(VISIBLE);
        } else if (!card.contentList.isEmpty()) {
            // Binding runs before visibility is set. bindItems only writes images, names and
            // listeners, while updateItemVisibility decides which slots show.
            bindItems(card.contentList);
            recyclerView.setVisibility(GONE);
            group4to5Container.setVisibility(VISIBLE);
            // With 5 items, lastView is visible and the more views are hidden; the same holds for
            // 1 to 3 items, so only a count of exactly 4 swaps them.
            int visibility = card.contentList.size() == 4 ? View.GONE : View.VISIBLE;
            lastView.setVisibility(visibility);
            updateItemVisibility(card.contentList);
            visibility = card.contentList.size() == 4 ? View.VISIBLE : View.GONE;
            moreLeftView.setVisibility(visibility);
            moreRightView.setVisibility(visibility);
        } else {
            recyclerView.setVisibility(GONE);
            group4to5Container.setVisibility(GONE);
        }
    }

    /**
     * Hides all five slots first, then shows the first N for a list of N items, so slots left over
     * from an earlier, longer list do not stay visible.
     */
    private void updateItemVisibility(ArrayList<FullContentNaviItem> contentList) {
        firstItem.setVisibility(GONE);
        secondItem.setVisibility(GONE);
        thirdItem.setVisibility(GONE);
        fourthItem.setVisibility(GONE);
        fifthItem.setVisibility(GONE);

        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        // Each case falls through, showing every item up to the list size.
        switch (contentList.size()) {
            // Only sizes 1 to 5 reach this switch from setData; any other size matches no case and
            // leaves every slot hidden.
            case 5:
                fifthItem.setVisibility(VISIBLE);
            case 4:
                fourthItem.setVisibility(VISIBLE);
            case 3:
                thirdItem.setVisibility(VISIBLE);
            case 2:
                secondItem.setVisibility(VISIBLE);
            case 1:
                firstItem.setVisibility(VISIBLE);
                break;
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float density = DensityUtil.getDensity();
            // Smaller spacing than the header card; at density 2.0 these become 34 and 30 pixels.
            recyclerView.addItemDecoration(new ItemSpacingDecoration((int) (17 * density), (int) (15 * density)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            group4to5Container = (YdLinearLayout) findViewById(R.id.group_of_4_5);
            firstItem = (LinearLayout) findViewById(R.id.item0);
            secondItem = (LinearLayout) findViewById(R.id.item1);
            thirdItem = (LinearLayout) findViewById(R.id.item2);
            fourthItem = (LinearLayout) findViewById(R.id.item3);
            fifthItem = (LinearLayout) findViewById(R.id.item4);

            lastView = findViewById(R.id.last);
            moreLeftView = findViewById(R.id.more_left);
            moreRightView = findViewById(R.id.more_right);

            // Image and name are found inside each slot, because all five slots reuse the same
            // child ids imv_bg and name.
            firstImage = (YdRoundedImageView) firstItem.findViewById(R.id.imv_bg);
            firstName = (YdTextView) firstItem.findViewById(R.id.name);

            secondImage = (YdRoundedImageView) secondItem.findViewById(R.id.imv_bg);
            secondName = (YdTextView) secondItem.findViewById(R.id.name);

            thirdImage = (YdRoundedImageView) thirdItem.findViewById(R.id.imv_bg);
            thirdName = (YdTextView) thirdItem.findViewById(R.id.name);

            fourthImage = (YdRoundedImageView) fourthItem.findViewById(R.id.imv_bg);
            fourthName = (YdTextView) fourthItem.findViewById(R.id.name);

            fifthImage = (YdRoundedImageView) fifthItem.findViewById(R.id.imv_bg);
            fifthName = (YdTextView) fifthItem.findViewById(R.id.name);
        }
    }

    @Override
    public void onItemClick(FullContentNaviItem item) {
        // URL items whose actionId contains the fixed marker string open through
        // NaviUrlItemLauncher. Every other item, including URL items with a null actionId, goes to
        // the click helper with sourceType.
        if (item.template == FullContentNaviItem.TEMPLATE.URL && item.actionId != null && item.actionId.contains("signup.partner.example")){
            NaviUrlItemLauncher viewClick = new NaviUrlItemLauncher(context);
            viewClick.launch(item);
        } else {
            clickHelper.onClick(context, item, sourceType);
        }

    }

    /**
     * Fills the slots in order and stops at the first index that is past the list end or holds
     * null. For example, a null at index 2 leaves slots three to five with whatever they showed
     * before. Each listener captures the final list and reads its entry by index when tapped.
     */
    private void bindItems(final ArrayList<FullContentNaviItem> items) {
        if (items.size() < 1 || items.get(0) == null) {
            return;
        }
        FullContentNaviItem item = items.get(0);
        firstImage.setImageUrl(item.icon, 4, true);
        firstName.setText(item.title);
        // Slot taps reuse onItemClick, so the fixed slots follow the same routing as the
        // RecyclerView items.
        firstItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClick(items.get(0));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (items.size() < 2 || items.get(1) == null) {
            return;
        }
        item = items.get(1);
        secondImage.setImageUrl(item.icon, 4, true);
        secondName.setText(item.title);
        secondItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClick(items.get(1));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (items.size() < 3 || items.get(2) == null) {
            return;
        }
        item = items.get(2);
        thirdImage.setImageUrl(item.icon, 4, true);
        thirdName.setText(item.title);
        thirdItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClick(items.get(2));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (items.size() < 4 || items.get(3) == null) {
            return;
        }
        item = items.get(3);
        fourthImage.setImageUrl(item.icon, 4, true);
        fourthName.setText(item.title);
        fourthItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClick(items.get(3));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The fifth slot is bound only when the list has at least five entries and the fifth entry
        // is not null.
        if (items.size() == 4 || items.size() < 5 || items.get(4) == null) {
            return;
        }
        item = items.get(4);
        fifthImage.setImageUrl(item.icon, 4, true);
        fifthName.setText(item.title);
        fifthItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClick(items.get(4));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_rec_image_chn_top;
    }

    @Override
    public void onStyleApplied() {
        // The left and right margins of the fixed group are both set to the padding dimension
        // chosen by CardStyleManager. The params are then reassigned so the change takes effect on
        // the next layout pass. The cast requires the group's parent to give it margin layout
        // params.
        View container = findViewById(R.id.group_of_4_5);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        findViewById(R.id.group_of_4_5).setLayoutParams(layoutParams);
    }
}

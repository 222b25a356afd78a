package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.navibar.profile.naviprofile.itemview.NaviProfileCollectionItemView;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Card for a "vertical_cate" line. It shows up to four collection slots when the line has
 * collections, and otherwise a picture card with a description and an action button.
 */
public class NaviProfileChuileiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView titleView;
    private YdNetworkImageView pictureView;
    private TextView defaultTextView;
    private TextView jumpToView;
    private TextView moreView;
    private View collectionView;
    /**
     * Holds exactly four slots in layout order. onClick maps first..fourth to indices 0..3, so the
     * order of the adds in initViews must match.
     */
    private final List<NaviProfileCollectionItemView> collectionItemViews = new ArrayList<>(4);

    private NaviProfileLineData lineData;
    private final Context context;
    private String groupId;

    public NaviProfileChuileiViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_chuilei_card, parent, false));
        context = parent.getContext();
        initViews();
    }

    private void initViews() {
        titleView = itemView.findViewById(com.wellatro.core.R.id.title);
        pictureView = itemView.findViewById(R.id.default_picture);
        pictureView.setOnClickListener(this);
        defaultTextView = itemView.findViewById(R.id.default_text);
        defaultTextView.setOnClickListener(this);
        jumpToView = itemView.findViewById(R.id.jump_to);
        jumpToView.setOnClickListener(this);
        moreView = itemView.findViewById(R.id.more);
        moreView.setOnClickListener(this);
        collectionView = itemView.findViewById(R.id.collection);
        NaviProfileCollectionItemView first = itemView.findViewById(R.id.first_item);
        first.setOnClickListener(this);
        NaviProfileCollectionItemView second = itemView.findViewById(R.id.second_item);
        second.setOnClickListener(this);
        NaviProfileCollectionItemView third = itemView.findViewById(R.id.third_item);
        third.setOnClickListener(this);
        NaviProfileCollectionItemView fourth = itemView.findViewById(R.id.fourth_item);
        fourth.setOnClickListener(this);
        collectionItemViews.add(first);
        collectionItemViews.add(second);
        collectionItemViews.add(third);
        collectionItemViews.add(fourth);
    }

    /**
     * Null data is ignored and the previous binding stays on screen.
     */
    public void bindLineData(NaviProfileLineData lineData) {
        if (lineData != null) {
            this.lineData = lineData;
            groupId = lineData.getGroupId();
            bindContent();
        }
    }

    private void bindContent() {
        // Only "vertical_cate" lines are drawn; for any other type the views are left as they are.
        if (lineData != null && TextUtils.equals(lineData.getType(), "vertical_cate")) {
            titleView.setText(lineData.getName());
            if (lineData.getCollections() != null && !lineData.getCollections().isEmpty()) {
                bindCollections();
            } else {
                bindPictureCard();
            }
        }
    }

    private void bindCollections() {
        List<FavoriteItemData> collections = lineData.getCollections();

        collectionView.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.VISIBLE);
        defaultTextView.setVisibility(View.GONE);
        pictureView.setVisibility(View.GONE);
        jumpToView.setVisibility(View.GONE);

        // With 2 collections, slots 0 and 1 are bound and slots 2 and 3 are hidden below. With 6,
        // only the first four are shown.
        final int collectionCount = collections.size();
        for (int i = 0; i < collectionCount; ++i) {
            FavoriteItemData item = collections.get(i);
            if (i < collectionItemViews.size()) {
                NaviProfileCollectionItemView itemView = collectionItemViews.get(i);
                itemView.bindData(item.title, item.image, lineData.getGroupId(), item.favorite.isRemoved);
                itemView.setVisibility(View.VISIBLE);
            }
        }
        // Hide the slots that have no collection to show
        for (int i = collectionCount; i < collectionItemViews.size(); ++i) {
            NaviProfileCollectionItemView itemView = collectionItemViews.get(i);
            // INVISIBLE rather than GONE, so empty slots keep their space and filled slots keep
            // their positions.
            itemView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindPictureCard() {
        collectionView.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        defaultTextView.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.VISIBLE);
        jumpToView.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
        // Height depends on the group id (see cardHeightFor); the width is always 238dp.
        layoutParams.height = cardHeightFor(lineData.getGroupId());
        layoutParams.width = DensityUtil.dp2px(238.0f);
        pictureView.setLayoutParams(layoutParams);
        pictureView.setImageUrl(lineData.getIcon()).setImageSize(0).setAnimated(false).load();
        defaultTextView.setText(lineData.getDesc());
        jumpToView.setText(lineData.getActionButtonText());
    }

    @Override
    public void onClick(View v) {
        // The picture, text and button share one action. "more" opens the group's own page, and
        // the four slots open the clicked collection.
        switch (v.getId()) {
            case R.id.default_picture:
            case R.id.default_text:
            case R.id.jump_to:
                if (lineData == null) return;

                // For a "tab" action, switch to the bottom tab mapped from the channel id if that
                // tab exists; otherwise open the channel by its id.
                if (TextUtils.equals(lineData.getActionType(), "tab")) {
                    BottomTabType tab = channelIdToTab(lineData.getChannelId());
                    if (BottomTabManager.getInstance().getTab(tab) != null) {
                        // Requires the parent's context to be an Activity; any other context makes
                        // this cast throw ClassCastException.
                        NavibarHomeActivity.launchToTab((Activity) context, tab);
                    } else {
                        Channel channel = new Channel();
                        channel.fromId = lineData.getChannelId();
                        ChannelNavigator.openChannelByTab((Activity) context, channel, "");
                    }
                } else if (TextUtils.equals(lineData.getActionType(), "channel")) {
                    Channel channel = new Channel();
                    channel.fromId = lineData.getChannelId();
                    channel.id = lineData.getChannelId();
                    ChannelNavigator.openGroupChannel((Activity) context, channel);
                }
                // Reported on every click of these three views, whatever the action type.
                new UserActionReporter.ActionBuilder(2502).setPage(202).setCard(850).addContextString("type_id", lineData.getGroupId()).addContextString("action_type", lineData.getActionType()).addContextString("target_id", lineData.getChannelId()).setGroupFromId(Group.FROMID_MY).send();
                break;
            case R.id.more:
                // A switch on a String throws NullPointerException when the group id is null.
                openMyPage(lineData.getGroupId());
                new UserActionReporter.ActionBuilder(801).setPage(202).setCard(851).addContextString("type_id", lineData.getGroupId()).setActionId("More").setGroupFromId(Group.FROMID_MY).send();
                break;
            case R.id.first_item:
                onCollectionItemClick(0);
                break;
            case R.id.second_item:
                onCollectionItemClick(1);
                break;
            case R.id.third_item:
                onCollectionItemClick(2);
                break;
            case R.id.fourth_item:
                onCollectionItemClick(3);
                break;
            default:
                break;
        }
    }

    /**
     * Index is the slot position 0..3. Clicks on a slot with no collection are ignored, e.g. index
     * 2 when only two collections exist.
     */
    private void onCollectionItemClick(int index) {
        if (lineData == null || lineData.getCollections() == null ||
                lineData.getCollections().size() < index + 1) {
            return;
        }

        FavoriteItemData clickItem = (FavoriteItemData) lineData.getCollections().get(index);
        Favorite favorite = clickItem.favorite;
        NaviProfileReporter.reportTypeClick(lineData.getGroupId(), favorite.mSourceDocId, favorite.cType);
        if (context instanceof Activity) {
            // Navigates only when the context is an Activity; the click is reported either way.
            FavoriteNavigator.openFavoriteById(favorite, (Activity) context, 0);
        }
    }

    /**
     * Opens the user's own page for comic, audio, tv or movie. Any other type, "novel" included,
     * does nothing.
     */
    private void openMyPage(String type) {
        switch (type) {
            case "comic":
                ComicNavigator.openComicManager(context);
                break;
            case "audio":
                MediaReportElement reportElement = MediaReportElement.newInstance().actionSrc(4);
                XimaRouterActivity.launchToMyAudioPage(context, reportElement);
                break;
            case "tv":
                // tv and movie open the same page and differ only in the second argument.
                MiguManagerActivity.launchToMyFavoritePage(context, 0);
                break;
            case "movie":
                MiguManagerActivity.launchToMyFavoritePage(context, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a channel id to its bottom tab. Unknown ids give NONE, and a null id throws in the
     * String switch.
     */
    private static BottomTabType channelIdToTab(String channelId) {
        BottomTabType type;
        switch (channelId) {
            case "g246":
                type = BottomTabType.NOVEL;
                break;
            case "t19189":
                type = BottomTabType.FM;
                break;
            case "t2214612":
                type = BottomTabType.TV;
                break;
            default:
                type = BottomTabType.NONE;
                break;
        }
        return type;
    }

    /**
     * Picture height in pixels: 53dp for tv, 84dp for audio, 107dp for every other type, unknown
     * ones included. A null type throws.
     */
    private static int cardHeightFor(String cardType) {
        int height;
        switch (cardType) {
            case "tv":
                height = DensityUtil.dp2px(53.0f);
                break;

            case "audio":
                height = DensityUtil.dp2px(84.0f);
                break;

            case "comic":
            case "movie":
            case "novel":
            default:
                height = DensityUtil.dp2px(107.0f);
                break;
        }

        return height;
    }
}

/*
 * Shows the recently-listened card: on the left, a blurred cover and a disc for the latest played
 * track; on the top right, a favorites entry; on the bottom right, the second history entry.
 * refreshHistory copies the first two entries of PlayHistoryManager's history list into the card's
 * fields. It collapses the row to zero height unless both entries are complete, and otherwise
 * fills the views. It runs on each bind, and again on every NightModeEvent received while the
 * holder is registered between onAttached and onDetached. Taps on the three areas go to the
 * XiMaFMRecentlyListenHolderData helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardPresenter;
import unnamed.DensityUtil;
import unnamed.NightModeEvent;
import unnamed.PlayHistoryManager;
import unnamed.StringUtils;
import unnamed.XiMaFMRecentlyListenHolderData;

/**
 * 收听记录Card
 */

@NBSInstrumented
public class XiMaFMRecentlyListenViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMRecentlyListenCard, XiMaFMRecentlyListenHolderData> implements
        View.OnClickListener {

    private YdRatioImageView leftDiscImage;
    private YdRatioImageView leftImage;
    private YdImageView playStatusIcon;

    private ViewGroup rightUpContainer;
    private YdRatioImageView rightUpImage;
    private YdTextView rightUpLine1;// 文案“我的收藏”
    private YdTextView rightUpLine2;// 文案“标题”

    private ViewGroup rightDownContainer;
    private YdRatioImageView rightDownImage;
    private YdTextView rightDownLine1;//文案“收听历史”
    private YdTextView rightDownLine2;//文案“标题”

    /**
     * Row height used when the card has content; a card judged empty is set to height 0 instead.
     */
    private int collapsedHeight = DensityUtil.dpToPx(135);// 有数据时展示高度

    public XiMaFMRecentlyListenViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_recently_listen_v2, new XiMaFMRecentlyListenHolderData());
        bindViews();
    }

    private void bindViews() {
        leftDiscImage = (YdRatioImageView) findViewById(R.id.left_disc);
        leftImage = (YdRatioImageView) findViewById(R.id.left);
        playStatusIcon = (YdImageView) findViewById(R.id.playstatus);

        rightUpContainer = (ViewGroup) findViewById(R.id.right_up);
        rightUpImage = (YdRatioImageView) findViewById(R.id.right_up_image);
        rightUpLine1 = (YdTextView) findViewById(R.id.right_up_line1);
        rightUpLine2 = (YdTextView) findViewById(R.id.right_up_line2);

        rightDownContainer = (ViewGroup) findViewById(R.id.right_down);
        rightDownImage = (YdRatioImageView) findViewById(R.id.right_down_image);
        rightDownLine1 = (YdTextView) findViewById(R.id.right_down_line1);
        rightDownLine2 = (YdTextView) findViewById(R.id.right_down_line2);

        leftImage.setOnClickListener(this);
        rightUpContainer.setOnClickListener(this);
        rightDownContainer.setOnClickListener(this);
    }

    @Override
    public void bind(XiMaFMRecentlyListenCard item, AdCardPresenter extraData) {
        // A null item skips both super.bind and the refresh, so the views keep whatever the
        // previous bind showed.
        if (item != null) {
            super.bind(item, extraData);
            refreshHistory();
        }
    }

    private void refreshHistory() {
        List<PlayHistory> playHistoryList = PlayHistoryManager.getInstance().getHistoryList();

        if (playHistoryList != null && playHistoryList.size() != 0) {
            // Entry 0 fills the plain fields (trackName, albumId, docId and so on), while entry 1
            // fills the matching second fields.
            PlayHistory history = playHistoryList.get(0);
            if (history != null && history.getHistoryAlbum() != null) {
                PlayHistoryAlbum historyAlbum = history.getHistoryAlbum();
                long albumId = historyAlbum.getAlbumId();
                long trackId = historyAlbum.getTrackId();
                item.trackName = historyAlbum.getTrackTitle();
                item.albumId = albumId;
                item.trackId = trackId;
                item.docId = PlayHistoryManager.getInstance().getDocId(albumId);
                item.isPaid = PlayHistoryManager.getInstance().isPaid(albumId);
                item.trackOrderNumber = PlayHistoryManager.getInstance().getTrackOrderNumber(trackId);
                item.albumImage = historyAlbum.getAlbumCoverUrlMiddle();
            }
            // With a one-item list, history still points at entry 0, so the second fields get the
            // same track as the first.
            if (playHistoryList.size() > 1) {
                history = playHistoryList.get(1);
            }
            if (history != null && history.getHistoryAlbum() != null) {
                PlayHistoryAlbum historyAlbum = history.getHistoryAlbum();
                long albumId = historyAlbum.getAlbumId();
                long trackId = historyAlbum.getTrackId();
                item.secondTrackName = historyAlbum.getTrackTitle();
                item.secondAlbumId = albumId;
                item.secondTrackId = trackId;
                item.secondDocId = PlayHistoryManager.getInstance().getDocId(albumId);
                item.secondIsPaid = PlayHistoryManager.getInstance().isPaid(albumId);
                item.secondTrackOrderNumber = PlayHistoryManager.getInstance().getTrackOrderNumber(trackId);
                item.secondAlbumImage = historyAlbum.getAlbumCoverUrlMiddle();
            }
        }

        // The card counts as filled only when track name, doc id and cover are all non-empty for
        // both entries, and a single missing value hides the whole card. With an empty or null
        // history, the fields keep whatever values the card already held.
        boolean isEmpty = true;
        if (!StringUtils.isEmpty(item.trackName) && !StringUtils.isEmpty(item.docId) && !StringUtils.isEmpty(item.albumImage)
                && !StringUtils.isEmpty(item.secondTrackName) && !StringUtils.isEmpty(item.secondDocId) && !StringUtils.isEmpty(item.secondAlbumImage)) {
            isEmpty = false;
        }
        // The item view must already have layout params here; the height is written back through
        // setLayoutParams so that the parent lays the row out again.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = isEmpty ? 0 : collapsedHeight;
        itemView.setLayoutParams(layoutParams);

        if (!isEmpty) {
            // 左侧 第一个收听记录
            leftImage.setImageUrl(item.albumImage).setDirectUrl(true).setBlur(60, 24).build();
            leftDiscImage.setImageUrl(item.albumImage).setCircle(true).setDirectUrl(true).build();

            //右侧 第二个 收藏内容
            rightUpLine1.setText("我的收藏");
            // With no favorites, the top right shows a prompt and a local drawable, and a tap
            // there later opens the favorite guide instead of the list.
            if (item.mFavoritesCardsList == null || item.mFavoritesCardsList.size() == 0) {
                //无收藏
                rightUpLine2.setText("快去收藏吧");
                rightUpImage.setImageDrawable(getContext().getDrawable(R.drawable.recently_listen_favourite));
            } else {
                //有收藏取收藏第一个数据
                News news = item.mFavoritesCardsList.get(0);
                // If the first favorite is null, the top-right image and title are left as the
                // previous bind set them.
                if (news != null) {
                    rightUpImage.setImageUrl(news.image).build();
                    rightUpLine2.setText(news.title);
                }
            }

            //右侧 收听记录 第二个
            rightDownLine1.setText("收听历史");
            if (item != null && !StringUtils.isEmpty(item.secondAlbumImage)) {
                // The URL is marked direct only when it starts with "http"; any other value takes
                // the non-direct loading path.
                rightDownImage.setImageUrl(item.secondAlbumImage).setDirectUrl(item.secondAlbumImage.startsWith("http")).build();
                rightDownLine2.setText(item.secondTrackName);
            }
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Registration is paired with unregister in onDetached, so night-mode events reach the holder
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the refresh can touch views; it rereads the play history as
     * well as redrawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(NightModeEvent event) {
        refreshHistory();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each of the three listened areas maps to one action, and default covers any other view
        // that routes a click here.
        switch (v.getId()) {
            case R.id.left:
                actionHelper.launchPlayer(getActivity(), item);
                break;
            case R.id.right_down:
                actionHelper.openCard(getActivity(), item);
                break;
            case R.id.right_up:
                if (item != null) {
                    // Uses the same empty test as refreshHistory, so the tap opens whatever the
                    // top right is showing: the guide or the favorites list.
                    if (item.mFavoritesCardsList == null || item.mFavoritesCardsList.size() == 0) {
                        //展示收藏引导
                        actionHelper.openFavoriteGuide(getActivity(), item);
                    } else {
                        actionHelper.openFavorites(getActivity(), item);
                    }
                }
                break;
            default:
                actionHelper.openCard(getActivity(), item);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

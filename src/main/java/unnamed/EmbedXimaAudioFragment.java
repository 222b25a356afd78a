/*
 * Shows one album audio item inside an embedded page. It builds the recycler card list (player,
 * ad, favourite and related entries), asks XimaAudioPresenter to load the album, and turns the
 * result into a XimaAudioCard through fillCard before the base content load runs. The album, track
 * id and order, paid state and subscribe count come from the fragment arguments. The presenter,
 * favourite events and FloatWindowManager track switches then update them. When playback moves to
 * a track whose doc id is cached, the card is reloaded but the album request is skipped once
 * through needsRefresh. A floating button opens a purchase flow chosen by the album's first price
 * type.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.ContentType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class EmbedXimaAudioFragment extends BaseEmbedFragment {

    /**
     * Set by setAlbum from the presenter callback; stays null until an album request succeeds.
     */
    private AlbumBean album;
    private View floatBottomButton;
    /**
     * Read from the arguments, where a missing key gives 0, and then kept in step with favourite
     * events; fillCard treats -1 as unknown and takes the album's count instead.
     */
    private long subscribeCount;
    /**
     * Track order and id currently shown; they start from the arguments and are overwritten by the
     * sound switch listener, so a reload targets the playing track.
     */
    private int trackOrder;
    private long trackId;
    private boolean isPaid;
    /**
     * Price type and price text of the album's first price entry, set only for paid albums; if
     * reading them throws, they fall back to 0 and "0".
     */
    private int priceType;
    private String price;
    /**
     * One-shot flag set by a track switch: the next shouldLoadData returns false and refills the
     * card instead of requesting the album again.
     */
    private boolean needsRefresh;
    /**
     * Lets setFloatButtonVisible open the purchase dialog automatically at most once; any call to
     * it clears the flag.
     */
    private boolean autoPurchasePending = true;

    @Override
    @Nullable
    protected ContentHolder createHolder() {
        return newPresenter();
    }

    public static EmbedXimaAudioFragment newInstance() {
        return new EmbedXimaAudioFragment();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.EMBED_AUDIO_XIMA;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_content_embed_audio_xima;
    }

    @Nullable
    protected XimaAudioPresenter newPresenter() {
        return new XimaAudioPresenter(this);
    }

    // ------------------------------------------------------------------------
    // Fragment life circle
    // ------------------------------------------------------------------------

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        floatBottomButton = view.findViewById(R.id.float_bottom_btn);
        ClickThrottle.setOnClickListener(view.findViewById(R.id.float_btn_xima), this);

        // The check keeps a recreated view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bottomBar.favoriteButton.setVisibility(View.GONE);
        bottomBar.setOnCollectChangeListener(new FavoriteListener());
        // The arguments bundle is dereferenced directly, so it must be set; missing keys give
        // false or 0.
        Bundle bundle = getArguments();
        isPaid = bundle.getBoolean("xima_album_ispaid", false);
        subscribeCount = bundle.getLong("xima_local_subscribe_count");
        trackId = bundle.getLong("xima_track_id", 0);
        trackOrder = bundle.getInt("xima_track_order", 0);
    }

    @Override
    public void onDestroyView() {
        // Detaches what was attached while the view lived: the track-switch listener, the
        // presenter's bus subscription and this fragment's own subscription.
        super.onDestroyView();
        FloatWindowManager.getInstance().removeSoundSwitchListener(soundSwitchListener);
        ((XimaAudioPresenter) holder).unregisterEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // ------------------------------------------------------------------------
    // Business logic
    // ------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);

        switch (view.getId()) {
            case R.id.float_btn_xima:
                showPurchaseDialog();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void buildCards(@NonNull List<CardWrapper<?>> cardWrappers, Card card) {
        // The activity's ad info and the parent's channel id fill gaps on the card. Then come the
        // player wrapper (type 3), a type 45 wrapper with no card, and a type 44 ad wrapper only
        // if the ad has not expired at the current server time.
        AudioCard audioCard = (AudioCard) card;
        if (audioCard.mAdInfo == null && commentActivity.getAudioAdInfo() != null) {
            audioCard.mAdInfo = commentActivity.getAudioAdInfo();
        }
        if (TextUtils.isEmpty(audioCard.channelId)) {
            audioCard.channelId = parentCallback.channelId;
        }
        cardWrappers.add(new CardWrapper(3, audioCard));
        cardWrappers.add(new CardWrapper(45, null));
        if (audioCard.mAdInfo != null && !audioCard.mAdInfo.timeInvalid(TimeUtils.toServerTime(System.currentTimeMillis()))) {
            cardWrappers.add(new CardWrapper(44, audioCard));
        }

        // Positions from the adapter's position finder are used as insert indices into
        // cardWrappers, and with no type 44 found the favourite entry follows the player. Example:
        // player at 0 and no ad gives audioAdIndex 0, which becomes 1, so the type 46 entry lands
        // between the player and the type 45 entry. If neither type is found, -1 becomes 0 and it
        // goes first.
        int audioIndex = adapter.getPositionFinder().indexOfType(3);
        int audioAdIndex = adapter.getPositionFinder().indexOfType(44);
        if (audioAdIndex == -1) {
            audioAdIndex = audioIndex;
        }

        if (card instanceof XimaAudioCard) {
            audioAdIndex++;
            cardWrappers.add(audioAdIndex, new CardWrapper(46, card));
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        // Any view type not listed yields null; creating the player holder (type 3) also logs a
        // start time on the activity.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 63:
                view = layoutInflater.inflate(R.layout.card_xima_fm_album, parent, false);
                holder = new VerticalAlbumViewHolder(view);
                break;
            case 46:
                view = layoutInflater.inflate(R.layout.card_audio_favourite, parent, false);
                holder = new FavouriteViewHolder(this, view);
                break;
            case 54:
                view = layoutInflater.inflate(R.layout.card_xima_fm_everyone_listening_layout, parent, false);
                holder = new XimaRelatedViewHolder(view);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.audio_news_player2, parent, false);
                holder = new TrickPlayerViewHolder(this, view);
                NewsActivity.logStartTime(commentActivity, "XimaAudio");
                break;
            case 44:
                view = layoutInflater.inflate(R.layout.audio_adinfo, parent, false);
                holder = new AudioAdViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public boolean bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, CardWrapper cardWrapper) {
        // Returns true only for types 3, 44, 46 and 54; type 63 is bound but still reported as
        // false, like any unlisted type.
        boolean result = true;
        switch (cardWrapper.type) {
            case 3:
                TrickPlayerViewHolder audioHolder = (TrickPlayerViewHolder) holder;
                audioHolder.bindCard((AudioCard) cardWrapper.card, parentCallback.mediaReport);
                break;
            case 44:
                AudioAdViewHolder audioAdViewHolder = (AudioAdViewHolder) holder;
                audioAdViewHolder.bindCard((AudioCard) cardWrapper.card, getActivity());
                break;
            case 46:
                FavouriteViewHolder baseViewHolder = (FavouriteViewHolder) holder;
                baseViewHolder.bindCard((XimaAudioCard) cardWrapper.card);
                break;
            case 54:
                XimaRelatedViewHolder ximaRelatedViewHolder = (XimaRelatedViewHolder) holder;
                ximaRelatedViewHolder.bindCard((XimaRelatedFakeCard) cardWrapper.card);
                break;
            case 63:
                VerticalAlbumViewHolder verticalAlbumViewHolder = (VerticalAlbumViewHolder) holder;
                verticalAlbumViewHolder.bindCard(cardWrapper);
                // falls through: reported as not handled
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void loadCardContent() {
        // Replaces the base load. Offline, it shows the parent's error. Otherwise it asks the
        // presenter for the album unless shouldLoadData consumes a pending refresh. The base load
        // runs later, from fillCard through loadSuper.
        if (!NetTypeUtil.isNetworkAvailable()) {
            parentCallback.showError();
        } else {
            if (shouldLoadData()) {
                ((XimaAudioPresenter) holder).loadAlbum(parentCallback.ximaAlbumId, isPaid, trackId, trackOrder, commentActivity.mDocId, commentActivity.mCard != null ? commentActivity.mCard.cType : "", parentCallback.mediaReport);
            }
            // The listener is removed before it is added, so each load registers it afresh.
            FloatWindowManager.getInstance().removeSoundSwitchListener(soundSwitchListener);
            FloatWindowManager.getInstance().addSoundSwitchListener(soundSwitchListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteEvent event) {
        // Also receives the events this fragment posts from FavoriteListener. The event's count,
        // favourite id and like state become the fragment's and the card's, and the bottom bar is
        // redrawn.
        if (TextUtils.equals(event.docId, commentActivity.mCard.id)) {
            subscribeCount = event.subscribeCount;
            commentActivity.mCard.favoriteId = event.favoriteId;
            commentActivity.mCard.isLike = event.isLike;
            bottomBar.updateFavoriteState(commentActivity.mCard, event.isLike);
        }
    }

    /**
     * Gives fillCard access to the base loadCardContent, which this class overrides with the album
     * request.
     */
    private void loadSuper() {
        super.loadCardContent();
    }

    /**
     * Turns bottom-bar favourite changes on the current card into FavoriteEvents, and ignores null
     * cards or other ids. The count changes in place before posting: 10 becomes 9 on unfavourite,
     * and the event carries 9.
     */
    class FavoriteListener implements FavoriteCallback {

        private FavoriteListener() {
        }

        @Override
        public void onUnfavorite(Card card) {
            if (card != null && TextUtils.equals(card.id, commentActivity.mCard.id)) {
                EventBus.getDefault().post(new FavoriteEvent(commentActivity.mCard.id, false, --subscribeCount, null));
            }
        }

        @Override
        public void onFavorite(Card card) {
            if (card != null && TextUtils.equals(card.id, commentActivity.mCard.id)) {
                EventBus.getDefault().post(new FavoriteEvent(commentActivity.mCard.id, true, ++subscribeCount, card.favoriteId));
            }
        }
    }

    boolean shouldLoadData() {
        // Returns true unless a track switch asked for a refresh. In that case it clears the flag,
        // refills from the activity's card (which must be a XimaAudioCard) and returns false.
        boolean load = true;
        if (needsRefresh) {
            load = false;
            needsRefresh = false;
            fillCard((XimaAudioCard) commentActivity.mCard);
        }
        return load;
    }

    private final SoundSwitchListener soundSwitchListener = new SoundSwitchListener() {

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Acts only when both models exist and the page shows a XimaAudioCard; the current
            // model is cast to Track for its order number. The new id and order go to both the
            // fragment and the card. If the cache knows a doc id for that track, the parent
            // reloads the card.
            if (lastModel != null && curModel != null && commentActivity.mCard instanceof XimaAudioCard) {
                long trackId = curModel.getDataId();
                EmbedXimaAudioFragment.this.trackId = trackId;
                ((XimaAudioCard) commentActivity.mCard).mTrackId = trackId;
                trackOrder = ((Track) curModel).getOrderNum();
                ((XimaAudioCard) commentActivity.mCard).mTrackOrder = trackOrder;
                if (!TextUtils.isEmpty(AlbumTrackCache.getInstance().getDocId(trackId))) {
                    needsRefresh = true;
                    parentCallback.loadCard(commentActivity.mCard);
                }
            }
        }
    };

    public void setFloatButtonVisible(boolean isVisible) {
        // Example: a first call with true while priceType is 1 opens the purchase dialog. Later
        // calls, or a first call with false, only change visibility because the flag is already
        // cleared.
        floatBottomButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible && priceType == 1 && autoPurchasePending) {
            autoPurchasePending = false;
            showPurchaseDialog();
        } else {
            autoPurchasePending = false;
        }
    }

    private void showPurchaseDialog() {
        // Only the first price entry is used. Type 2 buys the whole album, sending guests through
        // login first; type 1 opens a per-track dialog; a missing entry or any other type shows a
        // toast.
        AlbumBean.PriceTypeInfo priceTypeInfo = null;
        if (album.getPrice_type_info() != null && !album.getPrice_type_info().isEmpty()) {
            priceTypeInfo = (AlbumBean.PriceTypeInfo) album.getPrice_type_info().get(0);
        }

        if (priceTypeInfo == null) {
            ToastUtil2.showToast("收费信息出错，无法购买~", true);
        } else if (priceTypeInfo.getPrice_type() == 2) {
            if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                // Captured as final for the login callback; after login a PayRefreshEvent is
                // posted before the album purchase starts.
                final AlbumBean.PriceTypeInfo selectedInfo = priceTypeInfo;
                NormalLoginActivity.launchActivityWithListener(commentActivity, new ActivityResultHandler() {
                    @Override
                    public void onResult(final Intent result) {
                        EventBus.getDefault().post(new PayRefreshEvent());
                        AlbumPurchaseDialog.purchaseAlbum(commentActivity, album.getId(), album.getTitle(), selectedInfo.getPrice_type(), selectedInfo.getDiscounted_price());
                    }

                    @Override
                    public void onDismiss() {
                    }
                }, 0, NormalLoginPosition.FM_PRE_PAY);
            } else {
                AlbumPurchaseDialog.purchaseAlbum(commentActivity, album.getId(), album.getTitle(), priceTypeInfo.getPrice_type(), priceTypeInfo.getDiscounted_price());
            }
        } else if (priceTypeInfo.getPrice_type() == 1) {
            // The price text becomes an integer in hundredths, so "2.5" gives 250. Unparsable text
            // shows a toast and leaves 0, and a zero price or no current track stops here without
            // a dialog.
            int priceInt = 0;
            try {
                priceInt = (int) (Double.valueOf(price) * 100.0);
            } catch (NumberFormatException e) {
                ToastUtil2.showToast("单条价格错误:" + price, false);
            }
            if (priceInt == 0) {
                return;
            }

            Track track = (Track) FloatWindowManager.getInstance().getCurrentModel();
            if (track == null) {
                return;
            }

            AlbumPurchaseDialog.newInstance(priceInt, parentCallback.ximaAlbumId, FloatWindowManager.getInstance().getPlayList(), track)
                    .show(commentActivity.getSupportFragmentManager(), null);
        } else {
            ToastUtil2.showToast("喜马拉雅的购买类型暂时不支持~", true);
        }
    }

    public void setAlbum(@NonNull AlbumBean album) {
        // Called by the presenter when the album arrives, before fillCard. The price fields are
        // updated only for paid albums, so a free album keeps earlier values. The favourite button
        // shows only for albums that are neither paid nor removed.
        this.album = album;
        isPaid = album.isIs_paid();
        if (isPaid) {
            try {
                priceType = ((AlbumBean.PriceTypeInfo) album.getPrice_type_info().get(0)).getPrice_type();
                price = ((AlbumBean.PriceTypeInfo) album.getPrice_type_info().get(0)).getPrice();
            } catch (Exception e) {
                priceType = 0;
                price = "0";
            }
        }
        if (album.isIs_paid() || album.isRemoved()) {
            // no like button for paid or removed albums
            bottomBar.favoriteButton.setVisibility(View.GONE);
        } else {
            bottomBar.favoriteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The album fields are filled only if album is set. If the card came from the intent
     * (cardFromIntent), the new card is merged with the activity's card; otherwise it replaces it.
     */
    public void fillCard(XimaAudioCard card) {
        if (album != null) {
            card.setAlbumImage(album.getImage());
            card.setAlbumTitle(album.getTitle());
            // -1 marks an unknown count, which is taken from the album and remembered; otherwise
            // the locally tracked count is kept, since favourite events may have changed it.
            if (subscribeCount == -1) {
                card.setAlbumSubscribeCount(album.getSubscribe_count());
                subscribeCount = album.getSubscribe_count();
            } else {
                card.setAlbumSubscribeCount(subscribeCount);
            }
        }

        card.id = String.valueOf(card.id);
        card.cType = commentActivity.mCard.cType;
        if (album != null) {
            card.title = album.getTitle();
            card.image = album.getImage();
            card.summary = album.getSummary();
        }
        card.mTrackOrder = trackOrder;
        // sync state
        if (parentCallback.cardFromIntent) {
            CardStateHelper.syncVoteCounts(card, commentActivity.mCard);
            parentCallback.setCard(parentCallback.newsPresenter.mergeCardState(card, commentActivity.mCard,
                    ((HipuBasedCommentActivity) commentActivity).mSourceType));
        } else {
            parentCallback.setCard(card);
        }

        // The activity's card is marked fetched and the bottom bar refreshed before the base load
        // runs through loadSuper at the end.
        commentActivity.mCard.setFetched(true);
        refreshBottomBar();
        // For this one audio source the comment count is hidden; paid cards also hide the floating
        // purchase button.
        if (album != null && "wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src())) {
            bottomBar.commentCountFrame.setVisibility(View.GONE);
        }

        if (card.mAlbumIsPaid) {
            floatBottomButton.setVisibility(View.GONE);
        }

        loadSuper();
    }
}

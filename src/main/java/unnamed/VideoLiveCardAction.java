/*
 * Acts on video live cards in a feed. It decides whether a tap plays inline or opens a page, opens
 * the immersive, detail or news detail page, sends a favorite request and one further card
 * request, and logs shares, clicks and comments. Most actions depend on the inherited adapter,
 * context, refreshData and liveType. A caller must supply these through the four-argument
 * constructor or by assigning the fields before use. playVideoCard is the main entry: it checks
 * the network, then plays inline or hands off to playVideoAt. playVideoAt ignores fast clicks,
 * records the card in history and picks the page from the click position.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoLiveCardAction<GenericCard extends BaseVideoLiveCard> extends VideoLivePresenter<GenericCard> implements VideoCardActionHandler<GenericCard> {

    public VideoLiveCardAction(NewsAdapter adapter, VideoLiveAutoScroller autoScroller, Context context, RefreshData refreshData) {
        super(adapter, autoScroller, context, refreshData);
    }

    /**
     * Leaves the inherited fields unset. A caller, such as a handler's bind, must fill adapter,
     * context and refreshData before any action.
     */
    public VideoLiveCardAction() {

    }

    public static VideoLiveCardAction newInstance() {
        return new VideoLiveCardAction<>();
    }

    /**
     * True for play position 0 or display type 26, and playVideoCard then plays inline. For
     * example, play position 2 with display type 26 still plays inline.
     */
    public boolean fillReportSource(VideoLiveCard card) {
        return card.getPlayPosition() == 0 || card.displayType == 26;
    }

    /**
     * Returns false on favorites and history screens. There, click position 2 falls through to the
     * news detail page.
     */
    public boolean isDetailAllowed() {
        return !(context instanceof FavoritesListActivity || context instanceof HistoryActivity);
    }

    public void playVideoCard(final VideoLiveCard videoCard, VideoLiveCardView videoCardView, final int userClickPosition, boolean canShowPlaceholder) {
        // The network check runs first, so when offline only a toast is shown, even for a null
        // card.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil2.show(ResourceUtils.getStringById(R.string.network_disconnected), false);
            return;
        }
        // Cards marked to play in content always go through playVideoAt with their own play
        // position and skip the inline check.
        if (videoCard != null && videoCard.mPlayInContent) {
            playVideoAt(videoCard, videoCardView, videoCard.getPlayPosition(), canShowPlaceholder);
            return;
        }
        if (videoCard != null) {
            if (fillReportSource(videoCard)) {
                // videoCardView must be non-null here. Inline play always passes false for both
                // the special-size flag and the corner flag.
                playInline(videoCard, videoCardView, videoCardView.getVideoImageView(), videoCardView.getPlayButton(), userClickPosition, false, false);
            } else {
                playVideoAt(videoCard, videoCardView, videoCard.getPlayPosition(), canShowPlaceholder);
            }
        }
    }

    /**
     * 根据点击位置打开视频
     *
     * @param videoCard,            视频卡片
     * @param videoCardView,        视频卡片对应的view
     * @param clickPosition,        点击位置
     * @param isSpecialItemAllowed, 大尺寸卡片是否也使用卡片图片
     */
    public void playVideoAt(final BaseVideoLiveCard videoCard, VideoLiveCardView videoCardView, int clickPosition, boolean isSpecialItemAllowed) {
        // Returns before any playback or history record when TimeUtils reports a fast click within
        // a 500 ms window.
        if (TimeUtils.isFastClick(500L)) {
            return;
        }
        // The cast requires the video card to also be a Card.
        startVideo((Card) videoCard);
        ImageView videoImageView = videoCardView.getVideoImageView();
        // Special-size cards drop the image view unless they are allowed. For example, a special
        // card with isSpecialItemAllowed false passes null to the next page.
        if (!isSpecialItemAllowed && videoCard.isSpecialSize()) {
            videoImageView = null;
        }
        // Position 2 opens the immersive page when detail pages are allowed, 3 opens the detail
        // page, and anything else opens the news detail page. Each branch records history before
        // opening.
        if (clickPosition == 2 && isDetailAllowed()) {
            CardHistoryManager.getInstance().record(refreshData.uniqueId, videoCard);
            openImmerseActivity(videoCard, videoImageView);
        } else if (clickPosition == 3) {
            CardHistoryManager.getInstance().record(refreshData.uniqueId, videoCard);
            openDetail(videoCard, videoImageView);
        } else {
            CardHistoryManager.getInstance().record(refreshData.uniqueId, videoCard);
            openNewsDetail(videoCard, videoImageView, false);
        }
    }

    public void playVideoInList(BaseVideoLiveCard videoCard, VideoLiveCardView videoCardView, int clickPosition, boolean isSpecialItemAllowed, boolean isRightTopCorner) {
        // Unlike playVideoAt, this accepts a null view and then passes a null image and a null
        // button.
        playInline(videoCard, videoCardView, videoCardView == null ? null : videoCardView.getVideoImageView(),
                videoCardView != null ? videoCardView.getPlayButton() : null, clickPosition, isSpecialItemAllowed, isRightTopCorner);
    }

    public void bindCard(GenericCard videoCard, FeedbackInfo feedbackInfo) {
        // Forwards to the inherited click handling, so onCardAction and bindCard behave the same
        // way.
        super.onCardClick(videoCard, feedbackInfo);
    }

    /**
     * 打开新闻详情页
     *
     * @param videoCard       视频的卡片类
     * @param videoCardView   视频的卡片显示的viewholder
     */
    public void openVideoComments(BaseVideoLiveCard videoCard, VideoLiveCardView videoCardView) {
        if (videoCard != null) {
            ContentValues itemLog = new ContentValues();
            if (!StringUtils.isEmpty(videoCard.impId)) {
                itemLog.put("impid", videoCard.impId);
            }
            itemLog.put("itemid", videoCard.id);
            // impid and logmeta are added only when present.
            if (videoCard != null && videoCard.log_meta != null) {
                itemLog.put("logmeta", videoCard.log_meta);
            }
            // The event name is liveType with Comment appended. For example, a liveType of video
            // gives videoComment.
            Analytics.onEvent(context, liveType + "Comment");

            // Special-size cards always pass a null image view here; there is no flag to override
            // it as in playVideoAt.
            ImageView videoImageView = videoCard.isSpecialSize() ? null : videoCardView.getVideoImageView();

            // The shared player is reset and given this card's URL before the news detail page
            // opens with its last flag set.
            VideoManager.getInstance().resetPlayer();
            VideoManager.getInstance().setVideoUrl(videoCard.videoUrl);

            openNewsDetail(videoCard, videoImageView, true);

            // Card action 904 is logged only when the context is an Activity that is not finishing
            // and also provides a page enum id.
            if (context instanceof Activity && !((Activity) context).isFinishing() &&
                    context instanceof PageEnumProvider) {
                final PageEnumProvider pageEnumProvider = (PageEnumProvider) context;
                ActionLogger.logCardAction(904, pageEnumProvider.getPageEnumId(), videoCard, null, null, 0, null,
                        0, CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
            }
        }
    }

    /**
     * Errors become listener failure codes. A FavoriteException passes its own code and shows a
     * toast. A CommonErrorException passes -1 and shows a toast. Any other error passes -2 without
     * a toast. With a null listener, only the base observer handles the result.
     */
    public void requestFavorite(BaseVideoLiveCard videoCard, final VideoCardActionHandler.ResultListener listener) {
        new FavoriteUseCase(adapter.getPresenter().getRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardActionParams.create(videoCard, refreshData.sourceType, refreshData.channel.id),
                        new CallbackObserver<FavoriteUseCase.FavoriteResult>() {

                            @Override
                            public void onNext(FavoriteUseCase.FavoriteResult result) {
                                super.onNext(result);
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable exception) {
                                super.onError(exception);
                                if (listener != null) {
                                    if (exception instanceof FavoriteException) {
                                        int errorCode = ((FavoriteException) exception).getErrorCode();
                                        listener.onFailure(errorCode);
                                        ToastHelper.showFavoriteError(context, errorCode);
                                    } else if (exception instanceof CommonErrorException) {
                                        listener.onFailure(-1);
                                        ToastHelper.showFavoriteError(context, -1);
                                    } else {
                                        listener.onFailure(-2);
                                    }
                                }
                            }
                        });
    }

    /**
     * Sends an UnfavoriteRequest for the card. Any error reports -2 and shows no toast, with no
     * error type told apart.
     */
    public void requestFollow(BaseVideoLiveCard videoCard, final VideoCardActionHandler.ResultListener listener) {
        new UnfavoriteRequest(adapter.getPresenter().getRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardActionParams.create(videoCard, refreshData.sourceType, refreshData.channel.id),
                        new CallbackObserver<CardActionResult>() {

                            @Override
                            public void onNext(CardActionResult result) {
                                super.onNext(result);
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable exception) {
                                super.onError(exception);
                                if (listener != null) {
                                    listener.onFailure(-2);
                                }
                            }
                        });
    }

    public void shareCard(BaseVideoLiveCard videoCard) {
        // The account is saved before the share is logged.
        GlobalDataCache.getInstance().getAccount().save();
        ContentValues values = new ContentValues();
        values.put("channelid", refreshData.channel.id);
        values.put("actionSrc", liveType);
        ActionLogger.logShare(getPageId(), videoCard, values, getVideoLiveType(videoCard));
    }

    public void reportClick(BaseVideoLiveCard videoCard) {
        ContentValues values = new ContentValues();
        values.put("channelid", refreshData.channel.id);
        values.put("actionSrc", liveType);
        ActionLogger.logClick(getPageId(), videoCard, values, getVideoLiveType(videoCard));
        // The click is also sent to analytics, using liveType as the event name.
        Analytics.onClickEvent(context, liveType);
    }

    /**
     * Title for display; some video card types get a prefix.
     */
    public static String getDisplayTitle(Card card) {
        // Only a VideoLiveCard at play position 3 with display type 22, 23 or 28 gets the fixed
        // prefix. For example, type 23 at position 2 returns the plain title.
        if (card instanceof VideoLiveCard) {
            boolean isOperationCard = false;
            if (card.displayType == 22 ||
                    card.displayType == 23 ||
                    card.displayType == 28) {
                isOperationCard = true;
            }
            VideoLiveCard videoCard = ((VideoLiveCard) card);
            if (videoCard.getPlayPosition() == 3 && isOperationCard) {
                return "小视频|" + card.title;
            }
        }
        return card.title;
    }

    public RefreshData getRefreshData() {
        return refreshData;
    }

    @Override
    public void onCardAction(Card card, FeedbackInfo feedbackInfo) {
        // The cast is unchecked under erasure, so a wrong card type fails only where a specific
        // type is used.
        bindCard((GenericCard) card, feedbackInfo);
    }
}

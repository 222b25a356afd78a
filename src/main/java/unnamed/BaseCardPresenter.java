/*
 * Base feed-card presenter that holds the list adapter, the Android context and the refresh data,
 * and uses them to look up cards, send card requests and report clicks. These fields come either
 * from the three-argument constructor or from a holder in bind. A click runs from onCardClick into
 * handleCardClick. That method first calls sendCardRequest, which stops the current video and runs
 * a request whose results refresh the adapter's presenter. Then, if the feedback info is
 * reportable, it sends a user action built from getPageId and getCardType, which subclasses
 * override to change what is reported.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseCardPresenter<T extends Card> implements ItemBinder<T> {

    /**
     * The no-argument constructor leaves these three fields null until bind runs, so every method
     * that reads them must run after bind.
     */
    protected NewsAdapter adapter;
    protected Context context;
    protected RefreshData refreshData;

    public BaseCardPresenter() {
    }

    public BaseCardPresenter(NewsAdapter adapter, Context context, RefreshData refreshData) {
        this.adapter = adapter;
        this.context = context;
        this.refreshData = refreshData;
    }

    @Override
    public void bind(AdCardPresenter adapterHolder) {
        // The holder's host is cast to NewsAdapter, so a host of any other type throws
        // ClassCastException here.
        adapter = (NewsAdapter) adapterHolder.host;
        context = adapterHolder.context;
        refreshData = adapterHolder.refreshData;
    }

    protected T getCardAt(int index) {
        T card = null;
        // A missing adapter or an out-of-range index gives null instead of an exception; with 3
        // items, indexes -1 and 3 both return null.
        if (adapter == null || index < 0 || index >= adapter.getItemCount()) {
            return null;
        }
        try {
            // An item that is not a Card gives null, and exceptions of the two caught types are
            // swallowed, which also leaves card null.
            card = (adapter.getItem(index) instanceof Card ? (T) adapter.getItem(index) : null);
        } catch (ClassCastException | NullPointerException e) {
        }
        return card;
    }

    void clickItem(View view) {
        adapter.handleItemClick(view);
    }

    /**
     * Runs the related-card use case on the io scheduler and observes it on the main thread,
     * passing each result on to clickItem with the original view. A null card does nothing, and
     * refreshData.channel must be non-null.
     */
    void fetchRelated(final View view, T card) {
        if (card == null) {
            return;
        }

        RelatedCardUseCase useCase = new RelatedCardUseCase(adapter.getPresenter().getLoaderContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.execute(CardActionParams.create(card, refreshData.sourceType, refreshData.channel.id), new ResultObserver<CardActionResult>() {
            @Override
            public void onNext(CardActionResult result) {
                // The adapter is checked when the result arrives because clickItem dereferences
                // it.
                if (adapter != null) {
                    clickItem(view);
                }
            }
        });
    }

    public void onCardClick(T card, @NonNull FeedbackInfo feedbackInfo) {
        handleCardClick(card, feedbackInfo, true);
    }

    /**
     * enableFullscreen is passed through as the request's auto-play flag.
     */
    public void handleCardClick(T card, @NonNull FeedbackInfo feedbackInfo, boolean enableFullscreen) {
        if (card == null) {
            return;
        }
        sendCardRequest(card, feedbackInfo, enableFullscreen);
        if (feedbackInfo.isReportable()) {
            new UserActionReporter.ActionBuilder(28)
                    .setPage(getPageId())
                    .setCard(getCardType(card))
                    .setImpressionId(card.impId)
                    .send();
        }
    }

    protected void sendCardRequest(Card card, @NonNull FeedbackInfo feedbackInfo, boolean enableFullscreen) {
        // Without an adapter or its presenter, no video is stopped and no request is sent, though
        // handleCardClick still reports afterwards.
        if (adapter == null || adapter.getPresenter() == null) {
            return;
        }
        VideoRequestRunner runner = new VideoRequestRunner(adapter.getPresenter().getLoaderContext(), Schedulers.io(), AndroidSchedulers.mainThread());
        VideoManager.getInstance().stopCurrent();

        ResultObserver<CardActionResult> observer = new ResultObserver<CardActionResult>() {
            @Override
            public void onNext(CardActionResult result) {
                adapter.getPresenter().refresh();
            }
        };
        // When no source doc id was given, a ContentCard supplies its WeMediaFromId, and this
        // value is written back into feedbackInfo.
        if (StringUtils.isEmpty(feedbackInfo.getSourceDocId()) && card instanceof ContentCard) {
            feedbackInfo.setSourceDocId(((ContentCard) card).WeMediaFromId);
        }
        // Grouped feedback sends the source doc id and the group-from id; otherwise only the group
        // id goes with the card.
        if (feedbackInfo.hasGroup()) {
            runner.execute(VideoRequestRunner.Request.newBuilder()
                    .setCard(card)
                    .setChannelId(refreshData.channel.id)
                    .setSourceDocId(feedbackInfo.getSourceDocId())
                    .setGroupFromId(feedbackInfo.getGroupFromId())
                    .setSourceType(refreshData.sourceType)
                    .setAutoPlay(enableFullscreen)
                    .build(), observer);
        } else {
            runner.execute(VideoRequestRunner.Request.newBuilder()
                    .setCard(card)
                    .setChannelId(refreshData.channel.id)
                    .setSourceType(refreshData.sourceType)
                    .setGroupId(feedbackInfo.getGroupId())
                    .setAutoPlay(enableFullscreen)
                    .build(), observer);
        }
    }

    /**
     * Default card type 0 for reports; subclasses override it.
     */
    protected int getCardType(T card) {
        return 0;
    }

    protected int getPageId() {
        // The page id comes from the context when it implements PageEnumProvider, otherwise it is
        // 0.
        return context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
    }
}

/*
 * Handles clicks, opens and likes on a card in a news-style list. A click records visited and read
 * state, tells the video manager the list was left, and then launches the news detail page. That
 * launch carries the refresh data's source type and any push meta. Opening a card reports it and
 * records it in the card history under the refresh data's unique id. A like sends a thumb-up
 * request on the IO scheduler and delivers its result on the main thread. The inherited context,
 * adapter and refreshData must be set before any of these run.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsLikeJikeCardAction extends BaseCardPresenter<NewsLikeJike>
        implements CardActionListener<Card>, CardFeedbackListener<Card> {
    private final String tag = "newsLikeJike";

    @Override
    public void onCardClick(Card card) {
        if (card != null) {
            recordCardClick(card);
            NewsIntentBuilder builder = new NewsIntentBuilder(context)
                    .setSourceType(refreshData.sourceType)
                    .setCard(card)
                    .setPageType(Card.PageType.News);

            // Push meta is attached only when the refresh data has one, so plain feeds open the
            // page without it.
            PushMeta pushMeta = refreshData.pushMeta;
            if (pushMeta != null) {
                builder.setPushMeta(pushMeta);
            }

            NewsActivity.launch(builder.applyExtras());
        }
    }

    /**
     * Bookkeeping done before a card is opened.
     */
    private void recordCardClick(Card card) {
        // refreshData and its channel are dereferenced without null checks, so both must be set
        // before any click.
        GlobalDataCache.getInstance().markDocVisited(card.id, refreshData.channel.id);
        PopupTipsManager.getInstance().onDocumentOpened();
        BookShelfPrefs.getInstance().markRead(card.cType, card.id);
        VideoManager.getInstance().onLeaveList();
    }

    /**
     * Opens the same detail page scrolled to the comments. Unlike onCardClick, it sets no source type
     * and no push meta.
     */
    public void openInNewPage(Card card) {
        if (card != null) {
            recordCardClick(card);
            NewsActivity.launch(new NewsIntentBuilder(context)
                    .setCard(card)
                    .setPageType(Card.PageType.News)
                    .setScrollToComment(true)
                    .applyExtras());
        }
    }

    @Override
    public void onCardOpened(Card card) {
        if (card != null) {
            reportCard(card);
            // History is keyed by the refresh data's unique id, so cards from different refreshes
            // are recorded separately.
            CardHistoryManager.getInstance().record(refreshData.uniqueId, card);
        }
    }

    public void onImpression(Card card) {

    }

    private void reportCard(Card card) {
        if (card != null) {
            ActionReporter reporter = new ActionReporter(null);
            reporter.setCard(card);
            reporter.send();
        }
    }

    @Override
    public boolean likeCard(Card card) {
        // Returns true only when a like was started. A null card, or a card whose isDown flag is
        // set, returns false and sends nothing.
        boolean hasLiked = false;
        if (card != null) {
            if (!card.isDown) {
                Analytics.onEvent(context, "newsLikeJikeThumbUp");
                // The card is changed locally before the request is sent, so its state does not
                // wait for the server.
                card.thumbUp();
                // The request is tied to the presenter's lifecycle owner, and the anonymous
                // observer overrides none of its callbacks.
                new ThumbUpUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread())
                        .execute(CardActionParams.create(card, refreshData.sourceType, refreshData.channel.id),
                                new CallbackObserver<CardActionResult>() {
                                });
                hasLiked = true;
            }
        }
        return hasLiked;
    }

    @Override
    public void onClose(Card card) {

    }
}

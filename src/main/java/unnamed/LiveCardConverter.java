/*
 * Turns a wrapped card RequestHandler into a source of live-video cards only. fetchList and
 * fetchCachedList both fetch the full list from the wrapped handler. They keep only the
 * VideoLiveCard entries, as fresh copies, and wrap them in a ChannelCardResult with hasMore false.
 * fetchNextPage always fails with NullDataException, since the single result reports no further
 * page.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class LiveCardConverter implements RequestHandler<Card, CardRequest2, ChannelCardResult> {
    private final RequestHandler source;

    public LiveCardConverter(RequestHandler source) {
        this.source = source;
    }

    @Override
    public Observable<ChannelCardResult> fetchCachedList(CardRequest2 request) {
        // The request is ignored; cached and fresh loads run the same path.
        return loadLiveCards();
    }

    @Override
    public Observable<ChannelCardResult> fetchNextPage(CardRequest2 request) {
        return Observable.error(new NullDataException(""));
    }

    @Override
    public Observable<ChannelCardResult> fetchList(CardRequest2 request) {
        return loadLiveCards();
    }

    private Observable<ChannelCardResult> loadLiveCards() {
        // Passes null as the request, so the wrapped handler's fetchList must accept a null
        // request.
        return source
                .fetchList(null)
                .doOnNext(new Consumer<CardListResult2>() {
                    @Override
                    public void accept(CardListResult2 cardListResult2) throws Exception {
                        // 过滤获取直播卡片
                        ArrayList<VideoLiveCard> cards = new ArrayList<>();
                        for (Object item : cardListResult2.cards) {
                            if (item instanceof VideoLiveCard) {
                                // Copies are kept instead of the originals, so the id assigned in
                                // copyLiveCard does not change cards the source still holds.
                                cards.add(copyLiveCard((VideoLiveCard) item));
                            }
                        }
                        // 替换原有的cards
                        cardListResult2.cards.clear();
                        cardListResult2.cards.addAll(cards);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) throws Exception {
                        // An IgnoreException, whether from the source or thrown in doOnNext above,
                        // becomes NullDataException, the same type fetchNextPage emits; any other
                        // error passes through unchanged.
                        if (throwable instanceof IgnoreException) {
                            return Observable.error(new NullDataException(""));
                        }
                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Function<CardListResult2, ObservableSource<ChannelCardResult>>() {
                    @Override
                    public ObservableSource<ChannelCardResult> apply(CardListResult2 cardListResult2) throws Exception {
                        ArrayList<Card> cards = new ArrayList<>();
                        for (Object item : cardListResult2.cards) {
                            cards.add((Card) item);
                        }
                        ChannelCardResult build = ChannelCardResult.builder()
                                .setCards(cards)
                                .setHasMore(false)
                                .build();
                        return Observable.just(build);
                    }
                });
    }

    private VideoLiveCard copyLiveCard(VideoLiveCard card) {
        VideoLiveCard videoLiveCard;
        // Checking the subclass first keeps a ProfileVideoLiveCard copy as that type; without this
        // branch it would become a plain VideoLiveCard.
        if (card instanceof ProfileVideoLiveCard) {
            videoLiveCard = new ProfileVideoLiveCard();
        } else {
            videoLiveCard = new VideoLiveCard();
        }
        videoLiveCard.copyContent(card, true);
        // The copy's id is taken from the source's docid; for example, a card with docid abc
        // yields a copy with id abc.
        videoLiveCard.id = card.docid;
        return videoLiveCard;
    }
}

/*
 * Each fetch wraps one ListLoadEvent task in an Observable that emits the finished task at most
 * once. fetchList and fetchNextPage then write the task's cards into the inherited cards list.
 * fetchCachedList returns that list as it stands, without starting a load. Next-page offsets come
 * from the list's size, so a first load has to come before next pages for the offsets to line up.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * The cards of a profile's feed, loaded 30 at a time from the profile list
 * (channel/news-list-for-profile): the first page replaces the held cards, a next page appends
 * to them. The held cards are the ones the store's lookups and in-place updates work on.
 */
public class ProfileFeedRepository extends CardListStore implements CardListRepository<ProfileFeedRequest, CardListResult<Card>> {
    private static final int PAGE_SIZE = 30;

    public ProfileFeedRepository(CardFinder finder) {
        super(finder);
    }

    @Override
    public Observable<CardListResult<Card>> fetchList(ProfileFeedRequest request) {
        return loadPage(request, 0, true).map(new Function<ListLoadEvent<Card>, CardListResult<Card>>() {
            @Override
            public CardListResult<Card> apply(ListLoadEvent<Card> page) {
                // Clearing before adding makes a refresh replace the list; without it, cards from
                // the earlier load would stay ahead of the new page.
                cards.clear();
                cards.addAll(page.getCards());
                return new CardListResult<>(cards, page.hasMore());
            }
        });
    }

    @Override
    public Observable<CardListResult<Card>> fetchNextPage(ProfileFeedRequest request) {
        // The offset is the number of cards held. After one full page of 30 the next request
        // starts at 30; after a short second page of 12, a third would start at 42.
        return loadPage(request, cards.size(), false).map(new Function<ListLoadEvent<Card>, CardListResult<Card>>() {
            @Override
            public CardListResult<Card> apply(ListLoadEvent<Card> page) {
                cards.addAll(page.getCards());
                return new CardListResult<>(cards, page.hasMore());
            }
        });
    }

    @Override
    public Observable<CardListResult<Card>> fetchCachedList(ProfileFeedRequest request) {
        // No task runs here, and hasMore is reported as true whatever the list holds.
        return Observable.just(new CardListResult<>(cards, true));
    }

    /**
     * Runs one page's task; a failed task ends the stream with an error, a cancelled one
     * completes without a page.
     */
    private Observable<ListLoadEvent<Card>> loadPage(final ProfileFeedRequest request, final int start, final boolean refresh) {
        return Observable.create(new ObservableOnSubscribe<ListLoadEvent<Card>>() {
            @Override
            public void subscribe(final ObservableEmitter<ListLoadEvent<Card>> emitter) {
                // The isDisposed checks in the callback keep a task that finishes late from
                // emitting to a subscriber that has already gone.
                ListLoadEvent<Card> task = new ListLoadEvent<>(new FallbackTaskCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        ListLoadEvent<Card> page = (ListLoadEvent<Card>) task;
                        // Both the transport result and the API answer must report success, and a
                        // missing API answer counts as a failure.
                        if (page.getRequestResult().isSuccess() && page.getApiResult() != null
                                && page.getApiResult().isSuccess()) {
                            emitter.onNext(page);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new NullDataException("Can't load the profile feed"));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // The task is built and started inside subscribe, so nothing loads until
                // subscription and each subscription runs its own task; refresh is true only when
                // called from fetchList.
                task.load(request.profileId, request.profileTab, null, start, PAGE_SIZE, refresh);
                task.execute();
            }
        });
    }
}

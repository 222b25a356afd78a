/*
 * Prefetches article content for feed cards in batches and tracks which task fetched which
 * document. prefetch filters cards on an io thread, passes the ones with no usable local content
 * to addBatch, and sends a report of the viewed and preloaded ids. addBatch fills a ring of three
 * id lists and tasks, reusing the oldest slot each time. findTask and removeId search that ring
 * from the newest batch to the oldest, and all three are synchronized so the cursor, lists and
 * tasks change together.
 */
package unnamed;

import javax.inject.Provider;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CardPrefetcher {
    /**
     * This is the number of ring slots, so at most this many batches are tracked and a fourth
     * batch evicts the first.
     */
    private final static int PREFETCH_BATCH = 3;

    private static volatile CardPrefetcher instance;

    private final CardFetchTask[] tasks = new CardFetchTask[PREFETCH_BATCH];
    private final List<String>[] idLists = new List[PREFETCH_BATCH];
    /**
     * Index of the newest batch: -1 before the first batch, then 0 to PREFETCH_BATCH - 1.
     */
    private int cursor = -1;

    private CardPrefetcher() {
    }

    public static CardPrefetcher getInstance() {
        if (instance == null) {
            synchronized (CardPrefetcher.class) {
                if (instance == null) {
                    // The lists are filled before the instance is published to the volatile field,
                    // so no caller sees a slot with a null list.
                    CardPrefetcher created = new CardPrefetcher();

                    for (int i = 0; i < PREFETCH_BATCH; i++) {
                        created.idLists[i] = new ArrayList<>();
                    }
                    instance = created;
                }
            }
        }
        return instance;
    }

    public synchronized CardFetchTask findTask(String docId) {
        if (StringUtils.isEmpty(docId)) {
            return null;
        }

        // Walks from newest to oldest; with cursor 1 the indexes are 1, 0, 2. Before any batch
        // exists (cursor -1) it checks 2, 1, 0, finds them all empty and returns null.
        for (int i = cursor + PREFETCH_BATCH; i > cursor; i--) {
            int idx = i % PREFETCH_BATCH;
            if (idLists[idx] != null && idLists[idx].contains(docId)) {
                return tasks[idx];
            }
        }
        return null;
    }

    /**
     * Only the newest batch holding the id is changed. removeOne drops that one id; otherwise the
     * whole list is emptied, so findTask stops returning that batch's task for any of its ids.
     */
    public synchronized void removeId(String docId, boolean removeOne) {
        if (StringUtils.isEmpty(docId)) {
            return;
        }

        for (int i = cursor + PREFETCH_BATCH; i > cursor; i--) {
            int idx = i % PREFETCH_BATCH;
            if (idLists[idx] != null && idLists[idx].contains(docId)) {
                if (removeOne) {
                    idLists[idx].remove(docId);
                } else {
                    idLists[idx].clear();
                }
                break;
            }
        }
    }

    private synchronized void addBatch(List<Card> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }

        cursor = (cursor + 1) % PREFETCH_BATCH;
        if (idLists[cursor] != null) {
            // Ids still left in the slot being reused are reported before it is overwritten.
            for (String docId : idLists[cursor]) {
                PerformanceDataSender.getInstance().reportDoc(docId);
            }
            idLists[cursor].clear();

            String[] ids = new String[cardList.size()];
            int index = 0;
            for (Card card : cardList) {
                idLists[cursor].add(card.id);
                ids[index++] = card.id;
            }

            // The task is stored in the slot before it starts, so findTask can return it while it
            // runs.
            CardFetchTask task = new CardFetchTask(null, true);
            task.setDocIds(ids);
            task.markAsPrefetch();
            tasks[cursor] = task;

            task.execute();
        }
    }

    public static void prefetch(List<Card> cards) {
        final StringBuilder viewDocIds = new StringBuilder();
        final StringBuilder preloadDocIds = new StringBuilder();
        // The StringBuilders are appended in filter and read in the subscriber; toList makes the
        // subscriber run only after every card has passed through the filter.
        Observable.just(cards)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(new Function<List<Card>, Iterable<Card>>() {
                    @Override
                    public Iterable<Card> apply(List<Card> list) throws Exception {
                        return list;
                    }
                })
                .filter(new Predicate<Card>() {
                    @Override
                    public boolean test(Card card) throws Exception {
                        // Every card with a non-empty id counts as viewed, but only a ContentCard
                        // that allows prefetch and has no stored or parsable content is kept.
                        if (card != null && !StringUtils.isEmpty(card.id)) {
                            viewDocIds.append(card.id).append(";");
                            //有的卡片不需要 prefetch
                            if (card instanceof ContentCard && card.allowPrefetch()) {
                                NewsContentHolder holder = HipuDBUtil.getNewsContent(card.id);
                                if (holder == null || holder.parseNews() == null) {
                                    preloadDocIds.append(card.id).append(";");
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                })
                .toList() // converts Observable<Card> to Single<List<Card>>
                .observeOn(Schedulers.io()) // 切换至io context
                .subscribe(new Consumer<List<Card>>() {
                    @Override
                    public void accept(List<Card> list) throws Exception {
                        // addBatch returns early when no card was kept, yet the report below is
                        // still sent.
                        CardPrefetcher.getInstance().addBatch(list);

                        String viewDocIdStr = viewDocIds.toString();
                        String preloadDocStr = preloadDocIds.toString();

                        int viewDocNum = 0;
                        if (!StringUtils.isEmpty(viewDocIdStr)) {
                            // split drops trailing empty pieces, so "a;b;" counts as 2, and
                            // substring removes the last separator to give "a;b". A repeated id is
                            // counted each time it appears.
                            viewDocNum = viewDocIdStr.split(";").length;
                            viewDocIdStr = viewDocIdStr.substring(0, viewDocIdStr.length() - 1);
                        }

                        int preloadDocNum = 0;
                        if (!StringUtils.isEmpty(preloadDocStr)) {
                            preloadDocNum = preloadDocStr.split(";").length;
                            preloadDocStr = preloadDocStr.substring(0, preloadDocStr.length() - 1);
                        }
                        new UserActionReporter.ActionBuilder(39)
                                .setActionId("newsActivity")
                                .addContextString("view_doc_id", viewDocIdStr)
                                .addContextString("preload_doc_id", preloadDocStr)
                                .addContextInt("view_doc_num", viewDocNum)
                                .addContextInt("preload_doc_num", preloadDocNum)
                                .send();
                    }
                });
    }
}

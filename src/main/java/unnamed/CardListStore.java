/*
 * Keeps a mutable list of cards and implements the card store by editing that list in place.
 * Lookups go through CardFinder, and most edits call the inherited reset(). observeUpdates emits
 * the list with the refreshing flag only when the inherited tryConsume() allows it, and otherwise
 * emits an error. It clears the flag afterwards, so markChanged followed by observeUpdates
 * delivers the flag once.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.thor.domain.exception.NoUpdateException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Card store implementation wrapping a list of cards.
 */

public abstract class CardListStore extends ThrottledRefreshHelper implements CardStore2 {

    /**
     * removeCardsById returns this field itself, so callers get the same list object the store
     * keeps editing.
     */
    protected List<Card> cards = new ArrayList<>();
    protected CardFinder finder;

    protected CardListStore(CardFinder cardFinder) {
        // Each store gets its own PendingCounterImpl as the inherited refreshState.
        refreshState = new PendingCounterImpl();
        this.finder = cardFinder;
    }

    @Override
    public Observable<CardResult<Card>> observeUpdates() {

        // tryConsume() is evaluated once per call; when it refuses, subscribers get a
        // NoUpdateException error instead of cards.
        Observable<CardResult<Card>> observable = tryConsume() ?
                Observable.just(new CardResult(cards, refreshing)) :
                Observable.error(new NoUpdateException(""));

        // The flag is cleared whether or not an update was emitted.
        refreshing = false;

        return observable;
    }

    /**
     * Copies only the fields chosen by stateType from the given card onto the stored card with the
     * same id, and returns the stored card. It returns null when the store is empty, the card is
     * null or not found, or stateType has no case, such as 4 or 6.
     */
    @Override
    public synchronized Card updateCardState(Card card, int stateType) {
        Card updateCard = null;
        if (!cards.isEmpty() && card != null) {
            Card cachedCard = finder.findCardInList(card, cards);
            if (cachedCard != null) {
                switch (stateType) {
                    case 0:
                        cachedCard.likeCount = card.likeCount;
                        cachedCard.favoriteId = card.favoriteId;
                        cachedCard.isLike = card.isLike;
                        updateCard = cachedCard;
                        reset();
                        break;
                    case 1:
                        cachedCard.isUp = card.isUp;
                        cachedCard.up = card.up;
                        updateCard = cachedCard;
                        reset();
                        break;
                    case 2:
                        cachedCard.isDown = card.isDown;
                        cachedCard.down = card.down;
                        updateCard = cachedCard;
                        reset();
                        break;
                    case 3:
                        cachedCard.commentCount = card.commentCount;
                        updateCard = cachedCard;
                        reset();
                        break;
                    // Increments by one instead of copying, so each call adds one to the stored
                    // count; 5 becomes 6.
                    case 7:
                        cachedCard.commentCount++;
                        updateCard = cachedCard;
                        reset();
                        break;
                    // Copies the full content only while the stored card is not yet fetched, then
                    // marks it fetched, so later calls keep the first copy; this case does not
                    // call reset().
                    case 5:
                        if (!cachedCard.isFetched()) {
                            String cachedUrl = cachedCard.url;
                            cachedCard.copyContent(card, false);
                            cachedCard.setFetched(true);
                            // If the copied content brings an empty url, the previous url is put
                            // back.
                            if (TextUtils.isEmpty(cachedCard.url)) {
                                cachedCard.url = cachedUrl;
                            }
                        }
                        updateCard = cachedCard;
                        break;
                    default:
                        break;
                }
            }
        }
        return updateCard;
    }

    /**
     * Updates only the like count of the first highlighted comment of a JokeCard or News, and only
     * when its text equals the given Comment's text. reset() runs as soon as the stored card is
     * found, even when nothing is then updated. The return value stays null unless the like count
     * was copied.
     */
    @Override
    public Card updateCardComment(Card card, Object itemComment, int action) {
        Card updateCard = null;
        if (!cards.isEmpty() && card != null) {
            Card cachedCard = finder.findCardInList(card, cards);
            if (cachedCard != null) {
                reset();

                if (itemComment instanceof Comment) {
                    List<Comment> cachedAmazingComments = null;
                    if (cachedCard instanceof JokeCard) {
                        cachedAmazingComments = ((JokeCard) cachedCard).amazing_comments;
                    } else if (cachedCard instanceof News) {
                        cachedAmazingComments = ((News) cachedCard).amazingComments;
                    }
                    if (cachedAmazingComments != null) {
                        if (!cachedAmazingComments.isEmpty()) {
                            Comment cachedComment0 = cachedAmazingComments.get(0);
                            if (cachedComment0 != null && StringUtils.isEqual(cachedComment0.comment, ((Comment) itemComment).comment)) {
                                cachedComment0.likeCount = ((Comment) itemComment).likeCount;
                                updateCard = cachedCard;
                            }
                        }
                    }
                }
            }
        }

        return updateCard;
    }

    @Override
    public Card findCard(Card card) {
        Card newCard = null;
        if (!cards.isEmpty() && card != null) {
            newCard = finder.findCardInList(card, cards);
            // For an AudioListCard match, the card is returned early when one of its audio entries
            // has the queried id; otherwise reset() runs and the same list card is still returned
            // below.
            if (newCard instanceof AudioListCard) {
                for (AudioCard audio : ((AudioListCard) newCard).contentList) {
                    if (TextUtils.equals(audio.id, card.id)) {
                        return newCard;
                    }
                }
                // No matching audio in the list card
                reset();
            }
        }
        return newCard;
    }

    @Override
    public int indexOfCard(Card card) {
        int index = -1;
        if (!cards.isEmpty() && card != null) {
            index = finder.indexOfCardInList(card, cards);
        }
        return index;
    }

    /**
     * Inserts the given cards after target, or at the front when target is null, skipping any that
     * the store already holds by equals. Returns false when the store is empty, nothing new
     * remains, or target is not in the store.
     */
    @Override
    public boolean addCards(Card target, Card... cardsToAdd) {
        boolean hasAdded = false;
        if (!cards.isEmpty() && cardsToAdd != null && cardsToAdd.length != 0) {
            // The cards are copied into a new ArrayList because Arrays.asList gives a fixed-size
            // view, and removeAll on that view would throw as soon as it had to drop an element.
            List<Card> addList = new ArrayList<>(Arrays.asList(cardsToAdd));
            addList.removeAll(cards);
            if (!addList.isEmpty()) {
                if (target == null) {
                    insertCards(0, addList);
                    hasAdded = true;
                    reset();
                } else {
                    int index = finder.indexOfCardInList(target, cards);
                    // A target at index 2 makes the new cards start at index 3.
                    if (index >= 0) {
                        insertCards(index + 1, addList);
                        hasAdded = true;
                        reset();
                    }
                }
            }
        }
        return hasAdded;
    }

    private void insertCards(int index, List<Card> cardsToAdd) {
        int i = index;
        // Appends when the index is at or past the end. Otherwise it inserts one by one, so [X, Y]
        // at 1 into [A, B, C] gives [A, X, Y, B, C].
        if (i >= cards.size()) {
            cards.addAll(cardsToAdd);
        } else {
            for (Card cardToAdd : cardsToAdd) {
                cards.add(i++, cardToAdd);
            }
        }
    }

    @Override
    public boolean removeCard(Card card) {
        boolean hasRemoved = false;
        if (!cards.isEmpty() && card != null) {
            // The iterator's remove() deletes the match; for a ComplexListCard child, it acts
            // through the children's iterator.
            Iterator<Card> iterator = finder.findIterator(card, cards);
            if (iterator != null) {
                iterator.remove();
                reset();
            }
            hasRemoved = iterator != null;
        }
        return hasRemoved;
    }

    /**
     * Returns null when the store is empty. Otherwise it removes, for each id, the first card that
     * matches, and returns the store's own list. reset() runs only if at least one card was
     * removed.
     */
    @Override
    public List<Card> removeCardsById(List<String> deletingIds) {
        List<Card> newCards = null;
        if (!cards.isEmpty()) {
            if (deletingIds == null || deletingIds.isEmpty()) {
                newCards = cards;
            } else {
                boolean hasRemoved = false;
                for (String id : deletingIds) {
                    Iterator<Card> iterator = finder.findIteratorById(id, cards);
                    if (iterator != null) {
                        hasRemoved = true;
                        iterator.remove();
                    }
                }
                if (hasRemoved) {
                    reset();
                }
                newCards = cards;
            }
        }
        return newCards;
    }

    /**
     * Sets the flag after reset(), so the next observeUpdates carries it and then clears it.
     */
    @Override
    public void markChanged() {
        reset();
        refreshing = true;
    }

    /**
     * Prefetches a copy of the given list only when the preload experiment is on and the list is
     * non-empty; the copy keeps the prefetcher's list apart from later edits to the caller's list.
     */
    protected void reportExposure(List<Card> cards) {
        ExperimentManager experimentManager = ExperimentManager.getInstance();
        ContentPreloadExperiment contentPreloadExperiment = experimentManager.getExperiment(ContentPreloadExperiment.class);

        boolean isPreload = contentPreloadExperiment.isPreload();
        if (isPreload && cards != null && !cards.isEmpty()) {
            CardPrefetcher.prefetch(new ArrayList<>(cards));
        }
    }

}

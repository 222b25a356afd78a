package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ads of the ad list kept between launches, in the ad database. Changes are made on the list
 * held here and written to the database on commit.
 */
public final class AdCardCache {
    private static final AdCardCache INSTANCE = new AdCardCache();

    private List<AdvertisementCard> cards;

    public static AdCardCache getInstance() {
        return INSTANCE;
    }

    private synchronized List<AdvertisementCard> cards() {
        if (cards == null) {
            cards = new ArrayList<>();
            UnpublishDaoWrapper dao = AdDbManager.getAdCardDao();
            if (dao != null) {
                @SuppressWarnings("unchecked")
                List<AdvertisementCard> stored = dao.loadAll();
                cards.addAll(stored);
            }
        }
        return cards;
    }

    /** All the kept ads. */
    public synchronized List<AdvertisementCard> getStoredCards() {
        return new ArrayList<>(cards());
    }

    /** The kept ads that have not expired, in the order they were saved. */
    public synchronized List<AdvertisementCard> getCandidateCards() {
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard card : cards()) {
            if (card.isNotExpired()) {
                result.add(card);
            }
        }
        return result;
    }

    /** Keeps the ads, in place of kept ads with the same id. */
    public synchronized void saveCards(List<AdvertisementCard> newCards) {
        List<Object> aids = new ArrayList<>();
        for (AdvertisementCard card : newCards) {
            aids.add(card.getAid());
        }
        removeByAids(aids);
        cards().addAll(newCards);
    }

    /** Drops the kept ads of these ids. */
    public synchronized void removeByAids(List<Object> aids) {
        Iterator<AdvertisementCard> it = cards().iterator();
        while (it.hasNext()) {
            if (aids.contains(it.next().getAid())) {
                it.remove();
            }
        }
    }

    /** Writes the kept ads to the ad database. */
    @SuppressWarnings("unchecked")
    public synchronized void commit() {
        UnpublishDaoWrapper dao = AdDbManager.getAdCardDao();
        if (dao != null) {
            dao.deleteInTx(dao.loadAll());
            for (AdvertisementCard card : cards()) {
                dao.insertOrReplace(card);
            }
        }
    }
}

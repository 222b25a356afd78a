/*
 * Keeps the cached advertisement cards in step with each fresh list and picks the card to show.
 * refreshCards first drops cached cards that are absent from the new list and saves the new cards
 * and their exposures. It then hands the first card live at the current server time to the
 * floating holder, and commits the cache whether or not a card is found. showCachedCard instead
 * reuses the first cached candidate. Both record their pick in the static currentCard.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AdCardManager {
    private static final String TAG = AdCardManager.class.getSimpleName();

    private static AdvertisementCard currentCard;

    /**
     * 接口返回广告，公共函数
     * 1.移除缓存中已不在新列表里的广告，保存新广告
     * 2.选出当前在展示时间内的第一个广告
     */
    public static boolean refreshCards(List<AdvertisementCard> cards) {
        // Cleared up front, so a call that finds no live card leaves none selected.
        currentCard = null;
        List<Object> expiredList = findStaleAids(cards);
        if (expiredList != null && !expiredList.isEmpty()) {
            AdCardCache.getInstance().removeByAids(expiredList);
        }
        // save cards
        if (cards != null && !cards.isEmpty()) {
            AdCardCache.getInstance().saveCards(cards);
        }
        AdExposeManager.saveExposes(cards);
        // pick the first card within its display time
        if (cards != null) {
            for (AdvertisementCard card : cards) {
                long now = TimeUtils.toServerTime(System.currentTimeMillis());
                // Both bounds are strict: with start 100 and expire 200, a card is picked at now
                // 150 but not at 100 or 200.
                if (card.getStartTime() < now && now < card.getExpireTime()) {
                    currentCard = card;
                    AdImageDownloadUtil.cacheCardImages(currentCard);
                    FloatingAdHolder.getInstance().setCurrentCard(currentCard, false);
                    AdCardCache.getInstance().commit();
                    return true;
                }
            }
        }
        AdCardCache.getInstance().commit();
        return false;
    }

    private static List<Object> findStaleAids(List<AdvertisementCard> cards) {
        // clean expired cache
        List<AdvertisementCard> oldCards = AdCardCache.getInstance().getStoredCards();
        List<Object> expiredList = new ArrayList<Object>();
        Collection<Object> receivedAids = new ArrayList<Object>();
        if (cards != null && !cards.isEmpty()) {
            for (AdvertisementCard card : cards) {
                receivedAids.add(card.getAid());
            }
        }
        if ((oldCards != null) && (!oldCards.isEmpty())) {
            for (AdvertisementCard card : oldCards) {
                // cached cards missing from the new cards are stale
                if (receivedAids.isEmpty() || !receivedAids.contains(card.getAid())) {
                    expiredList.add(card.getAid());
                }
            }
        }
        return expiredList;
    }

    /**
     * 使用缓存中的广告，公共函数
     * 取缓存列表中的第一个广告
     */
    public static void showCachedCard() {
        List<AdvertisementCard> oldCards = AdCardCache.getInstance().getCandidateCards();
        if (oldCards != null && !oldCards.isEmpty()) {
            currentCard = oldCards.get(0);
            FloatingAdHolder.getInstance().setCurrentCard(currentCard, true);
        }
    }
}

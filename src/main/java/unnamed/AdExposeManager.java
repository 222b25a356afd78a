/*
 * Tracks how many more times each ad may be shown, keyed by ad id. The static map exposeCounts is
 * the fast copy read by getRemainingViews; the expose table from AdDbManager.getExposeDao() is the
 * lasting copy. restoreExposeCounts drops expired rows and loads the rest into the map, and the
 * save methods replace rows for ads just received. recordExpose and decrementExpose change the map
 * at once and leave the table write to a background task. A row is replaced by first deleting
 * every row with the same aid, then inserting the new one.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.SplashScreenConfig;

import java.util.HashMap;
import java.util.List;

public class AdExposeManager {

    /**
     * Maps ad id to remaining views. Only the calling threads touch this map; the background tasks
     * write the table but never the map.
     */
    private static HashMap<Long, Integer> exposeCounts = new HashMap<>();

    /**
     * Removes expired rows before reading, so expired ads never enter the map. Map entries for ids
     * not in the table are left as they are, and when the table cannot be opened nothing changes.
     */
    public static void restoreExposeCounts() {
        UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
        if (exposeDao != null) {
            deleteExpiredExposes();
            List<AdvertisementExpose> advertisementExposes = exposeDao.queryBuilder().list();
            if (advertisementExposes != null && !advertisementExposes.isEmpty()) {
                for (AdvertisementExpose expose : advertisementExposes) {
                    exposeCounts.put(expose.getAid(), expose.getRemainingViewNum());
                }
            }
        }
    }

    private static void deleteExpiredExposes() {
        UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
        if (exposeDao != null) {
            // Compares against the current time converted by TimeUtils.toServerTime. Only rows
            // whose ExpireTime is strictly less than that are removed, so a row expiring exactly
            // now survives.
            long currentTime = TimeUtils.toServerTime(System.currentTimeMillis());
            List<AdvertisementExpose> exposes = exposeDao.queryBuilder().where(AdvertisementExposeDao.Properties.ExpireTime.lt(currentTime)).list();
            if (exposes != null && !exposes.isEmpty()) {
                exposeDao.deleteInTx(exposes);
            }
        }
    }

    /**
     * Runs on the caller's thread. For each card, it deletes old rows with the card's aid, inserts
     * one row with the card's remaining count and expiry, then puts the same count in the map. If
     * two cards share an aid, the later one wins.
     */
    public static void saveExposes(List<AdvertisementCard> cards) {
        UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
        if (exposeDao != null && cards != null && !cards.isEmpty()) {
            for (AdvertisementCard card : cards) {
                List<AdvertisementExpose> exposes = exposeDao.queryBuilder().where(AdvertisementExposeDao.Properties.Aid.eq(card.getAid())).list();
                if (exposes != null && !exposes.isEmpty()) {
                    exposeDao.deleteInTx(exposes);
                }

                AdvertisementExpose expose = new AdvertisementExpose();
                expose.setAid(card.getAid());
                expose.setRemainingViewNum(card.getRemainingViewNum());
                expose.setExpireTime(card.getExpireTime());
                exposeDao.insert(expose);
                exposeCounts.put(card.getAid(), card.getRemainingViewNum());
            }
        }
    }

    /**
     * The map is updated before the task is queued, so getRemainingViews sees the new count at
     * once, even though the database write happens later.
     */
    public static void recordExpose(@NonNull AdvertisementCard card) {
        final AdvertisementExpose expose = new AdvertisementExpose();
        expose.setAid(card.getAid());
        expose.setRemainingViewNum(card.getRemainingViewNum());
        expose.setExpireTime(card.getExpireTime());

        exposeCounts.put(card.getAid(), card.getRemainingViewNum());
        BackgroundExecutor.execute(new BackgroundTask("insertAdExpose") {
            @Override
            protected void run() {
                UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
                if (exposeDao != null) {
                    List<AdvertisementExpose> exposes = exposeDao.queryBuilder().where(AdvertisementExposeDao.Properties.Aid.eq(card.getAid())).list();
                    if (exposes != null && !exposes.isEmpty()) {
                        exposeDao.deleteInTx(exposes);
                    }

                    exposeDao.insert(expose);
                }
            }
        });
    }

    /**
     * Same replace-then-insert as saveExposes, but the expiry stored for a splash config is its
     * end time.
     */
    public static void saveSplashExposes(List<SplashScreenConfig> splashScreenConfigs) {
        UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
        if (exposeDao != null && splashScreenConfigs != null && !splashScreenConfigs.isEmpty()) {
            for (SplashScreenConfig config : splashScreenConfigs) {
                List<AdvertisementExpose> exposes = exposeDao.queryBuilder().where(AdvertisementExposeDao.Properties.Aid.eq(config.getAid())).list();
                if (exposes != null && !exposes.isEmpty()) {
                    exposeDao.deleteInTx(exposes);
                }

                AdvertisementExpose expose = new AdvertisementExpose();
                expose.setAid(config.getAid());
                expose.setRemainingViewNum(config.getRemainingViewNum());
                expose.setExpireTime(config.getEndTime());
                exposeDao.insert(expose);
                exposeCounts.put(config.getAid(), config.getRemainingViewNum());
            }
        }
    }

    /**
     * Example: a card with remaining 5 and no map entry leaves 4 in the map, and a second call
     * leaves 3. Nothing here stops the value from going below zero.
     */
    public static void decrementExpose(@NonNull final AdvertisementCard card) {
        final long adId = card.getAid();
        if (exposeCounts.get(adId) != null) {
            exposeCounts.put(adId, exposeCounts.get(adId) - 1);
        } else {
            exposeCounts.put(adId, card.getRemainingViewNum() - 1);
        }
        // Lowers every stored row for the ad by one. When no row exists, it inserts one counting
        // down from the card's own remaining value, with expiry taken from the end time for splash
        // configs and from the card's expiry otherwise.
        BackgroundExecutor.execute(new BackgroundTask("updateExpose") {
            @Override
            protected void run() {
                UnpublishDaoWrapper exposeDao = AdDbManager.getExposeDao();
                if (exposeDao != null) {
                    List<AdvertisementExpose> exposes = exposeDao.queryBuilder().where(AdvertisementExposeDao.Properties.Aid.eq(adId)).list();
                    if (exposes != null && !exposes.isEmpty()) {
                        for (AdvertisementExpose expose : exposes) {
                            expose.setRemainingViewNum(expose.getRemainingViewNum() - 1);
                        }
                        exposeDao.updateInTx(exposes);
                    } else { //如果没有数据库中没有数据，则新建插入
                        AdvertisementExpose expose = new AdvertisementExpose();
                        expose.setAid(card.getAid());
                        expose.setRemainingViewNum(card.getRemainingViewNum() - 1);
                        if (card instanceof SplashScreenConfig) {
                            expose.setExpireTime(((SplashScreenConfig) card).getEndTime());
                        } else {
                            expose.setExpireTime(card.getExpireTime());
                        }
                        exposeDao.insert(expose);
                    }
                }
            }
        });
    }

    /**
     * An ad never saved, recorded or decremented reports 0, the same as an ad with no views left.
     */
    public static int getRemainingViews(long adId) {
        return !exposeCounts.containsKey(adId) ? 0 : exposeCounts.get(adId);
    }
}

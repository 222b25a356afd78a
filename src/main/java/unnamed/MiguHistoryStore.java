/*
 * Keeps the movie and channel play histories: lists them newest first, deletes or clears them,
 * marks favourites, and adds entries while capping each table at maxHistoryCount rows. Every call
 * goes through MiguHistoryManagerFactory to the matching DAO wrapper. Movie records are keyed by
 * docId and channel records by prdCount. Adding inserts first, then counts all rows and evicts the
 * oldest entry once for each row over the cap.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 咪咕独有的 - 历史
 */
public class MiguHistoryStore {

    /**
     * The cap applies to each table separately.
     */
    private static int maxHistoryCount = 50; // 历史最大数(池子大小)，超过则按存入时间戳逐出
    private static MiguHistoryStore instance;

    /**
     * Created lazily; the class lock keeps two first callers from both building an instance.
     */
    public static MiguHistoryStore getInstance() {
        if (MiguHistoryStore.instance == null) {
            synchronized (MiguHistoryStore.class) {
                if (instance == null) {
                    MiguHistoryStore.instance = new MiguHistoryStore();
                }
            }
        }

        return MiguHistoryStore.instance;
    }

    public List<MiguMovieHistory> getMovieHistories() {
        List list;
        list = MiguHistoryManagerFactory.getMovieHistoryManager().loadAll();

        // An empty or null result becomes null, so callers must handle null rather than an empty
        // list.
        if (list != null && list.size() != 0) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {
                    MiguMovieHistory history1 = (MiguMovieHistory) object1;
                    MiguMovieHistory history2 = (MiguMovieHistory) object2;
                    // Sorts newest first: for timestamps 100 and 200 the comparison returns 1, so
                    // 200 comes before 100; equal timestamps return 0.
                    return history1.getTimestamp() < history2.getTimestamp() ? 1
                            : (history1.getTimestamp() > history2.getTimestamp() ? -1 : 0);
                }
            });
        } else {
            list = null;
        }

        return list;
    }

    public void deleteMovieHistories(List<String> docIds) {
        // Null or empty input does nothing.
        if (docIds == null || docIds.size() == 0) {
            return;
        }

        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getMovieHistoryManager();
        for (String docId : docIds) {
            // Each id is deleted by primary key, one call per id.
            dao.deleteByKey(docId);
        }
    }

    public void clearMovieHistories() {
        MiguHistoryManagerFactory.getMovieHistoryManager().clear();
    }

    /**
     * 添加电影播放历史
     *
     * @param history
     */
    public void addMovieHistory(MiguMovieHistory history) {
        int i = 0;
        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getMovieHistoryManager();
        // The insert comes before the count so the new row is included when deciding how much to
        // trim.
        dao.insert(history);

        int currentCount = dao.loadAll().size();

        int trimableCount = currentCount - maxHistoryCount;

        // Runs trimableCount times when positive. With 52 rows and a cap of 50, trimableCount is 2
        // and i takes 0 and 1, deleting the two oldest; at 50 rows or fewer the loop does not run.
        while (i++ < trimableCount) {
            trimOldestMovieHistory();
        }
    }

    /**
     * 收藏/取消收藏电影
     *
     * @param docId
     * @param isFavorite
     */
    public void setMovieFavorite(String docId, boolean isFavorite) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getMovieHistoryManager();
        MiguMovieHistory history = (MiguMovieHistory) dao.load(docId);

        // No write happens when the record is missing or already has the requested flag.
        if (history == null || history.getFavorite() == isFavorite) {
            return;
        }

        history.setFavorite(isFavorite);
        dao.update(history);
    }

    public List<MiguChannelHistory> getChannelHistories() {
        List list;
        list = MiguHistoryManagerFactory.getChannelHistoryManager().loadAll();

        // Same newest-first ordering and null-on-empty rule as the movie list.
        if (list != null && list.size() != 0) {
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object object1, Object object2) {
                    MiguChannelHistory history1 = (MiguChannelHistory) object1;
                    MiguChannelHistory history2 = (MiguChannelHistory) object2;
                    return history1.getTimestamp() < history2.getTimestamp() ? 1
                            : (history1.getTimestamp() > history2.getTimestamp() ? -1 : 0);
                }
            });
        } else {
            list = null;
        }

        return list;
    }

    /**
     * Keys here are prdCount values, which the channel DAO uses as its primary key.
     */
    public void deleteChannelHistories(List<String> prdCounts) {
        if (prdCounts == null || prdCounts.size() == 0) {
            return;
        }

        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getChannelHistoryManager();
        for (String prdCount : prdCounts) {
            dao.deleteByKey(prdCount);
        }
    }

    public void clearChannelHistories() {
        MiguHistoryManagerFactory.getChannelHistoryManager().clear();
    }

    /**
     * 添加直播频道播放历史
     *
     * @param history
     */
    public void addChannelHistory(MiguChannelHistory history) {
        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getChannelHistoryManager();
        dao.insert(history);

        int i = 0;
        int currentCount = dao.loadAll().size();
        int trimableCount = currentCount - maxHistoryCount;

        // Same trimming as for movies, applied to the channel table.
        while (i++ < trimableCount) {
            trimOldestChannelHistory();
        }
    }

    /**
     * 收藏/取消收藏直播频道
     *
     * @param prdCount
     * @param isFavorite
     */
    public void setChannelFavorite(String prdCount, boolean isFavorite) {
        if (TextUtils.isEmpty(prdCount)) {
            return;
        }

        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getChannelHistoryManager();
        MiguChannelHistory history = (MiguChannelHistory) dao.load(prdCount);

        if (history == null || history.getFavorite() == isFavorite) {
            return;
        }

        history.setFavorite(isFavorite);
        dao.update(history);
    }

    // 占用空间时，逐出最老的一条
    private void trimOldestMovieHistory() {
        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getMovieHistoryManager();
        String oldestDocId = null;
        // Starting from the current time means only entries stamped earlier than now can be
        // chosen; if none qualify, oldestDocId stays null and nothing is deleted.
        long minTimestamp = System.currentTimeMillis();
        List<MiguMovieHistory> list = dao.loadAll();
        for (MiguMovieHistory history : list) {
            // Strict < keeps the first of several entries that share the smallest timestamp.
            if (history.getTimestamp() < minTimestamp) {
                minTimestamp = history.getTimestamp();
                oldestDocId = history.getDocId();
            }
        }
        if (!TextUtils.isEmpty(oldestDocId)) {
            dao.deleteByKey(oldestDocId);
        }
    }

    /**
     * Same oldest-first scan as for movies, keyed by prdCount.
     */
    private void trimOldestChannelHistory() {
        UnpublishDaoWrapper dao = MiguHistoryManagerFactory.getChannelHistoryManager();
        String oldestPrdCount = null;
        long minTimestamp = System.currentTimeMillis();
        List<MiguChannelHistory> list = dao.loadAll();
        for (MiguChannelHistory history : list) {
            if (history.getTimestamp() < minTimestamp) {
                minTimestamp = history.getTimestamp();
                oldestPrdCount = history.getPrdCount();
            }
        }
        if (!TextUtils.isEmpty(oldestPrdCount)) {
            dao.deleteByKey(oldestPrdCount);
        }
    }
}

/*
 * Lazily opens the history database file migu_play_history.db and keeps one shared session in
 * static fields. It then hands out each DAO wrapped in an UnpublishDaoWrapper tagged with the
 * DAO's name. Both public getters return null when the session or DAO is unavailable.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MiguHistoryManagerFactory {
    private static MiguHistoryDaoMaster.MiguHistoryDevOpenHelper openHelper = null;

    private static MiguHistoryDaoMaster daoMaster = null;
    private static MiguHistorySession daoSession = null;

    // 初始化DB
    private static void initDatabase() {
        // Any failure is printed and swallowed; daoSession then stays null, so the next getSession
        // call tries again.
        try {
            openHelper = new MiguHistoryDaoMaster.MiguHistoryDevOpenHelper(HipuApplication.getInstance().getApplication(),
                    "migu_play_history.db", null);
            daoMaster = new MiguHistoryDaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 获取连接session
    private static synchronized MiguHistorySession getSession() {
        // The method is synchronized, so concurrent first callers do not open the database twice.
        if (daoSession == null) {
            initDatabase();
        }
        return daoSession;
    }

    /**
     * Returns a new wrapper on each call, around the session's one channel DAO.
     */
    public static UnpublishDaoWrapper getChannelHistoryManager() {
        MiguChannelHistoryDao dao = null;
        if (getSession() != null) {
            dao = getSession().getChannelHistoryDao();
            if (dao != null) {
                return new UnpublishDaoWrapper(dao, "MiguChannelHistoryDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getMovieHistoryManager() {
        MiguMovieHistoryDao dao = null;
        if (getSession() != null) {
            dao = getSession().getMovieHistoryDao();
            if (dao != null) {
                return new UnpublishDaoWrapper(dao, "MiguMovieHistoryDao");
            }
        }
        return null;
    }

}

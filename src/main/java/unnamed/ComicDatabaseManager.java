/*
 * Lazily opens the comic database and hands out its reading-history DAO wrapped in an
 * UnpublishDaoWrapper. The helper, master and session are static and shared by every caller. The
 * first getDaoSession call opens "comic.db" for writing and creates a session with session-scoped
 * identity caching.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ComicDatabaseManager {
    private static ComicDaoMaster.DevOpenHelper openHelper = null;
    private static ComicDaoMaster daoMaster = null;
    private static ComicDaoSession daoSession = null;

    private static void initDatabase() {
        try {
            // Any failure here is logged and swallowed, which leaves daoSession null. The next
            // request then tries to open the database again.
            openHelper = new ComicDaoMaster.DevOpenHelper(AppContext2.getContext(), "comic.db", null);
            daoMaster = new ComicDaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    private static ComicDaoSession getDaoSession() {
        if (null == daoSession) {
            initDatabase();
        }
        return daoSession;
    }

    public static UnpublishDaoWrapper getReadingHistoryDao() {
        // Returns null when the session could not be created or when the session has no history
        // DAO.
        UnpublishDaoWrapper under = null;
        if (null != getDaoSession()) {
            ComicReadingHistoryDao historeDao = getDaoSession().getReadingHistoryDao();
            if (null != historeDao) {
                under = new UnpublishDaoWrapper(historeDao, "ComicReadingHistoryDao");
            }
        }
        return under;
    }
}

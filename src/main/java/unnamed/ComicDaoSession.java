/*
 * Per-session holder of the comic DAOs, built by ComicDaoMaster.newSession from the master's
 * shared DAO configs. Each config is cloned before its identity scope is initialised, so each
 * session gets its own entity cache, and clear() empties only this session's caches.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavorite;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavoriteDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ComicDaoSession extends AbstractDaoSession {

    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig readingHistoryDaoConfig;
    private final ComicFavoriteDao favoriteDao;
    private final ComicReadingHistoryDao readingHistoryDao;

    public ComicDaoSession(Database db, IdentityScopeType type,
                           Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's map untouched for later sessions. The map must contain both
        // DAO classes, or get() returns null and clone() throws.
        favoriteDaoConfig = daoConfigMap.get(ComicFavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);
        readingHistoryDaoConfig = daoConfigMap.get(ComicReadingHistoryDao.class).clone();
        readingHistoryDaoConfig.initIdentityScope(type);
        readingHistoryDao = new ComicReadingHistoryDao(readingHistoryDaoConfig, this);
        favoriteDao = new ComicFavoriteDao(favoriteDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's generic insert,
        // load and delete calls can find the right DAO for an entity.
        registerDao(ComicReadingHistory.class, readingHistoryDao);
        registerDao(ComicFavorite.class, favoriteDao);
    }

    public void clear() {
        readingHistoryDaoConfig.clearIdentityScope();
        favoriteDaoConfig.clearIdentityScope();
    }

    public ComicReadingHistoryDao getReadingHistoryDao() {
        return readingHistoryDao;
    }

}

/*
 * Lazily opens the favorites database and keeps the helper, master and session in static fields.
 * init builds all three, using session-scoped identity caching, and getSession calls init while no
 * session exists yet. Each DAO getter wraps the session's DAO with a name label and returns null
 * when no session could be made.
 */
package unnamed;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FavoriteDbManager {
    private static FavoriteDaoMaster.FavoriteOpenHelper helper;
    private static FavoriteDaoMaster daoMaster;
    private static FavoriteDaoSession daoSession;

    public static void init() {
        try {
            helper = new FavoriteDaoMaster.FavoriteOpenHelper(AppContext2.getContext(), "favorites.db", null);
            daoMaster = new FavoriteDaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FavoriteDaoSession getSession() {
        if (daoSession == null) {
            FavoriteDbManager.init();
        }
        return daoSession;
    }

    public static UnpublishDaoWrapper getFavoriteDao() {
        // getSession is called twice; once the first call returns a session, the second returns
        // the same stored one.
        if (FavoriteDbManager.getSession() != null) {
            FavoriteDao dao = FavoriteDbManager.getSession().getFavoriteDao();
            if (dao != null) {
                return new UnpublishDaoWrapper(dao, "FavoriteDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getFavoriteTagDao() {
        if (FavoriteDbManager.getSession() != null) {
            FavoriteTagDao dao = FavoriteDbManager.getSession().getFavoriteTagDao();
            if (dao != null) {
                return new UnpublishDaoWrapper(dao, "FavoriteTagDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getTagDao() {
        if (FavoriteDbManager.getSession() != null) {
            TagDao dao = FavoriteDbManager.getSession().getTagDao();
            if (dao != null) {
                return new UnpublishDaoWrapper(dao, "TagDao");
            }
        }
        return null;
    }
}

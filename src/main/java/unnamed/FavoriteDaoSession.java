/*
 * Gives one session access to the three favorite DAOs. The constructor clones each registered
 * DaoConfig, gives the clone the requested identity scope, builds the DAO on it and registers the
 * DAO by entity class. Because each session initialises the scope on its own clone, each session
 * keeps its own entity cache, which clear empties.
 */
package unnamed;

import com.wellatro.news.favorite.data.dao.Favorite;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTag;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.Tag;
import com.wellatro.news.favorite.data.dao.TagDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class FavoriteDaoSession extends AbstractDaoSession {

    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig tagDaoConfig;
    private final DaoConfig favoriteTagDaoConfig;

    private final FavoriteDao favoriteDao;
    private final TagDao tagDao;
    private final FavoriteTagDao favoriteTagDao;

    public FavoriteDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must come from a FavoriteDaoMaster, which registers all three DAO classes; a
        // missing entry would make get return null and this line throw.
        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        favoriteTagDaoConfig = daoConfigMap.get(FavoriteTagDao.class).clone();
        favoriteTagDaoConfig.initIdentityScope(type);

        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        tagDao = new TagDao(tagDaoConfig, this);
        favoriteTagDao = new FavoriteTagDao(favoriteTagDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        registerDao(Favorite.class, favoriteDao);
        registerDao(Tag.class, tagDao);
        registerDao(FavoriteTag.class, favoriteTagDao);
    }

    /**
     * Empties the identity caches only; database rows are untouched, so later loads build fresh
     * objects from them.
     */
    public void clear() {
        favoriteDaoConfig.clearIdentityScope();
        tagDaoConfig.clearIdentityScope();
        favoriteTagDaoConfig.clearIdentityScope();
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public TagDao getTagDao() {
        return tagDao;
    }

    public FavoriteTagDao getFavoriteTagDao() {
        return favoriteTagDao;
    }
}

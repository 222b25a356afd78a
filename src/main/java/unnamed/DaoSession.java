/*
 * Creates the three greenDAO DAOs of one session from a shared config map and registers each under
 * its entity class. That lets the session look up the DAO for Album, Track or PlayHistory.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Album;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.AlbumDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.TrackDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the Ximalaya database (albums, tracks, play history). Each DAO gets its own
 * cloned config, so identity caches are per session.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here out of the shared map's config, so each
        // session built from that map gets its own. A map without an entry for a DAO class fails
        // here with NullPointerException.
        DaoConfig albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        // The given type decides the identity scope kind, and the same type is applied to all
        // three DAOs.
        albumDaoConfig.initIdentityScope(type);
        DaoConfig trackDaoConfig = daoConfigMap.get(TrackDao.class).clone();
        trackDaoConfig.initIdentityScope(type);
        DaoConfig playHistoryDaoConfig = daoConfigMap.get(PlayHistoryDao.class).clone();
        playHistoryDaoConfig.initIdentityScope(type);

        // Each DAO is registered only after its config is fully prepared, and registerDao ties the
        // entity class to that DAO for the session.
        registerDao(Album.class, new AlbumDao(albumDaoConfig, this));
        registerDao(Track.class, new TrackDao(trackDaoConfig, this));
        registerDao(PlayHistory.class, new PlayHistoryDao(playHistoryDaoConfig, this));
    }
}

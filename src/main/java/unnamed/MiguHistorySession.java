/*
 * Session over the history schema that owns one movie DAO and one channel DAO. The constructor
 * clones each DaoConfig from the master's map so this session gets its own identity scope of the
 * given type. It builds both DAOs on those copies and registers them by entity class, so the base
 * session's generic entity calls reach the right DAO.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MiguHistorySession extends AbstractDaoSession {

    private final DaoConfig movieDaoConfig;
    private final DaoConfig channelDaoConfig;

    private final MiguMovieHistoryDao movieHistoryDao;
    private final MiguChannelHistoryDao channelHistoryDao;

    public MiguHistorySession(Database db, IdentityScopeType type,
                              Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must contain MiguMovieHistoryDao, as MiguHistoryDaoMaster's constructor ensures;
        // a missing entry fails here.
        movieDaoConfig = daoConfigMap.get(MiguMovieHistoryDao.class).clone();
        movieDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(MiguChannelHistoryDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        movieHistoryDao = new MiguMovieHistoryDao(movieDaoConfig, this);
        channelHistoryDao = new MiguChannelHistoryDao(channelDaoConfig, this);

        registerDao(MiguMovieHistory.class, movieHistoryDao);
        registerDao(MiguChannelHistory.class, channelHistoryDao);
    }

    /**
     * Empties the entity caches of both DAOs; rows in the database are not touched.
     */
    public void clear() {
        movieDaoConfig.clearIdentityScope();
        channelDaoConfig.clearIdentityScope();
    }

    public MiguMovieHistoryDao getMovieHistoryDao() {
        return movieHistoryDao;
    }

    public MiguChannelHistoryDao getChannelHistoryDao() {
        return channelHistoryDao;
    }

}

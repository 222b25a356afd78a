/*
 * The constructor takes the master's per-DAO configs and copies each one. It gives each copy an
 * identity scope of the requested type, builds the DAO on that copy and registers the DAO under
 * its entity class. The master must have registered all three DAO classes first: a missing config
 * makes the map lookup return null, and the clone then fails.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.dao.Unpublish;
import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmoji;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWen;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the drafts database: one DAO per kind of unpublished draft (joke, emoji, picture
 * and text). Each DAO runs on its own copy of its config.
 */
public class UnpublishDaoSession extends AbstractDaoSession {

    private final DaoConfig unpublishDaoConfig;
    private final DaoConfig unpublishEmojiDaoConfig;
    private final DaoConfig unpublishTuWenDaoConfig;
    private final UnpublishDao unpublishDao;
    private final UnpublishEmojiDao unpublishEmojiDao;
    private final UnpublishTuWenDao unpublishTuWenDao;

    public UnpublishDaoSession(Database db, IdentityScopeType type,
                               Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's config untouched, so each session starts with its own empty
        // identity scope instead of sharing one with other sessions.
        unpublishDaoConfig = daoConfigMap.get(UnpublishDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session returns the
        // same object; with None, nothing is cached.
        unpublishDaoConfig.initIdentityScope(type);
        unpublishEmojiDaoConfig = daoConfigMap.get(UnpublishEmojiDao.class).clone();
        unpublishEmojiDaoConfig.initIdentityScope(type);
        unpublishTuWenDaoConfig = daoConfigMap.get(UnpublishTuWenDao.class).clone();
        unpublishTuWenDaoConfig.initIdentityScope(type);

        unpublishDao = new UnpublishDao(unpublishDaoConfig, this);
        unpublishEmojiDao = new UnpublishEmojiDao(unpublishEmojiDaoConfig, this);
        unpublishTuWenDao = new UnpublishTuWenDao(unpublishTuWenDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls that take an entity
        // reach the right table.
        registerDao(Unpublish.class, unpublishDao);
        registerDao(UnpublishEmoji.class, unpublishEmojiDao);
        registerDao(UnpublishTuWen.class, unpublishTuWenDao);
    }

    public UnpublishDao getUnpublishDao() {
        return unpublishDao;
    }

    public UnpublishEmojiDao getUnpublishEmojiDao() {
        return unpublishEmojiDao;
    }

    public UnpublishTuWenDao getUnpublishTuWenDao() {
        return unpublishTuWenDao;
    }
}

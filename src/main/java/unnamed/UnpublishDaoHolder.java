/*
 * Opens the "unpublishs.db" greenDAO database on the application context when first needed and
 * hands out wrappers over its three DAOs. All state is static and shared: the first getter call
 * creates the helper, master and session. close() closes the helper and clears the master and
 * session, so the next getter call reopens them. Each getter returns a new wrapper on every call,
 * or null when the session could not be opened.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Dao for UnpublishData stored in database.
 */
public class UnpublishDaoHolder {
    private static UnpublishDaoMaster.UnpublishOpenHelper helper = null;
    private static UnpublishDaoMaster daoMaster = null;
    private static UnpublishDaoSession daoSession = null;

    private static void openDatabase() {
        // Any exception while opening is printed and swallowed, which leaves daoSession null so
        // every getter returns null.
        try {
            helper = new UnpublishDaoMaster.UnpublishOpenHelper(HipuApplication.getInstance()
                    .getApplication(), "unpublishs.db", null);
            daoMaster = new UnpublishDaoMaster(helper.getWritableDatabase());
            // With session identity scope, loading the same row twice within this session returns
            // the same entity object.
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static UnpublishDaoSession getDaoSession() {
        if (daoSession == null) {
            openDatabase();
        }
        return daoSession;
    }

    public static UnpublishDaoWrapper getUnpublishDao() {
        UnpublishDaoWrapper wrapper = null;
        // getDaoSession is called twice. The second call returns the session cached by the first.
        if (getDaoSession() == null) {
            return wrapper;
        }

        UnpublishDao dao = getDaoSession().getUnpublishDao();
        if (dao != null) {
            wrapper = new UnpublishDaoWrapper(dao, "UnPublishDao");
        }
        return wrapper;
    }

    public static UnpublishDaoWrapper getTuWenDao() {
        UnpublishDaoWrapper wrapper = null;
        if (getDaoSession() == null) {
            return wrapper;
        }

        UnpublishTuWenDao dao = getDaoSession().getUnpublishTuWenDao();
        if (dao != null) {
            wrapper = new UnpublishDaoWrapper(dao, "UnpublishTuWenDao");
        }
        return wrapper;
    }

    public static UnpublishDaoWrapper getEmojiDao() {
        UnpublishDaoWrapper wrapper = null;
        if (getDaoSession() == null) {
            return wrapper;
        }

        UnpublishEmojiDao dao = getDaoSession().getUnpublishEmojiDao();
        if (dao != null) {
            wrapper = new UnpublishDaoWrapper(dao, "UnpublishEmojiDao");
        }
        return wrapper;
    }

    public static void close() {
        if (helper != null) {
            helper.close();
        }
        // Clearing the session makes the next getDaoSession call open a new helper and database.
        daoMaster = null;
        daoSession = null;
    }
}

/*
 * Gives the ad code lazy, process-wide access to the ad database. The first request opens "ad.db"
 * through the master's OpenHelper, builds one session with a session identity scope and keeps it
 * in static fields. Each public getter takes one DAO from that session, checks that its connection
 * is still open, and returns it in an UnpublishDaoWrapper with a label. A getter returns null
 * instead of throwing when the database could not be opened or has been closed, so callers must
 * check for null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.HybridAdLocalImageDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

@NBSInstrumented
public class AdDbManager {

    private static final String TAG = AdDbManager.class.getSimpleName();

    /**
     * Static state shared by all callers: the helper that owns the SQLite file, the master built
     * on its writable database, and the one cached session that every getter reads.
     */
    private static AdDaoMaster.OpenHelper openHelper;
    private static AdDaoMaster daoSession;
    private static AdDaoSession cachedSession;

    /**
     * Any exception while opening is printed and swallowed. cachedSession then stays null, so the
     * next getSession call tries to open the database again.
     */
    private static void openDatabase() {
        try {
            openHelper = new AdDaoMaster.OpenHelper(SplashAdState.getAppContext(), "ad.db", null);
            // getWritableDatabase creates or upgrades the schema on first use, so this step does
            // the disk work and may throw.
            daoSession = new AdDaoMaster(openHelper.getWritableDatabase());
            // IdentityScopeType.Session makes the session cache loaded entities by key, so
            // repeated loads of one row return the same object until that scope is cleared.
            cachedSession = daoSession.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database only while no session is cached; after that, the same session is returned
     * on every call.
     */
    private static AdDaoSession getSession() {
        if (cachedSession == null) {
            openDatabase();
        }
        return cachedSession;
    }

    /**
     * Every getter follows one pattern. It returns null when no session could be made or the DAO's
     * connection is closed; otherwise it returns a new wrapper around the shared DAO. The second
     * getSession call returns the session cached by the first.
     */
    public static UnpublishDaoWrapper getAdCardDao() {
        if (getSession() != null) {
            AdvertisementCardDao cardDao = getSession().getAdvertisementCardDao();
            if (isDaoOpen(cardDao)) {
                return new UnpublishDaoWrapper(cardDao, "AdvertisementCardDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getExposeDao() {
        if (getSession() != null) {
            AdvertisementExposeDao cardDao = getSession().getAdvertisementExposeDao();
            if (isDaoOpen(cardDao)) {
                return new UnpublishDaoWrapper(cardDao, "AdvertisementExposeDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getDownloadFileDao() {
        if (getSession() != null) {
            AdDownloadFileDao cardDao = getSession().getAdDownloadFileDao();
            if (isDaoOpen(cardDao)) {
                return new UnpublishDaoWrapper(cardDao, "AdDownloadFileDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getSplashScreenDao() {
        if (getSession() != null) {
            SplashScreenConfigDao configDao = getSession().getSplashScreenConfigDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "SplashScreenConfigDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getSplashImageDao() {
        if (getSession() != null) {
            SplashLocalImageDao configDao = getSession().getSplashLocalImageDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "SplashLocalImageDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getHybridImageDao() {
        if (getSession() != null) {
            HybridAdLocalImageDao configDao = getSession().getHybridAdLocalImageDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "HybridAdLocalImageDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getFloatingExposeDao() {
        if (getSession() != null) {
            FloatingAdExposeRecordDao configDao = getSession().getFloatingAdExposeRecordDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "FloatingAdExposeRecordDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getChannelExposeDao() {
        if (getSession() != null) {
            ChannelFloatingAdExposeRecordDao configDao = getSession().getChannelFloatingAdExposeRecordDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "ChannelExposeRecordDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getPtrConfigDao() {
        if (getSession() != null) {
            PTRConfigDao configDao = getSession().getPTRConfigDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "PTRConfigDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getBlossomConfigDao() {
        if (getSession() != null) {
            BlosoomConfigDao configDao = getSession().getBlossomConfigDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "BlossomConfigDao");
            }
        }
        return null;
    }

    public static UnpublishDaoWrapper getPtrImageDao() {
        if (getSession() != null) {
            PTRImageConfigDao configDao = getSession().getPTRImageConfigDao();
            if (isDaoOpen(configDao)) {
                return new UnpublishDaoWrapper(configDao, "PTRImageDao");
            }
        }
        return null;
    }


    /**
     * A null DAO counts as closed. For the standard Android-backed database, it asks the
     * underlying SQLiteDatabase whether it is open. Any other Database implementation is treated
     * as open, since no check is made for it.
     */
    private static boolean isDaoOpen(AbstractDao abstractDao) {
        boolean isOpen = false;

        if (abstractDao != null) {
            if (abstractDao.getDatabase() instanceof StandardDatabase) {
                SQLiteDatabase db = ((StandardDatabase) abstractDao.getDatabase()).getSQLiteDatabase();
                isOpen = db != null && db.isOpen();
            } else {
                isOpen = true;
            }
        }

        return isOpen;
    }
}

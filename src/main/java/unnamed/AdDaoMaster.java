/*
 * Builds and opens the ad database with greenDAO. On first open the helper creates every table;
 * when the stored schema version is lower than SCHEMA_VERSION, it drops all of them and creates
 * them again, so their rows are lost. The master registers the same eleven DAO classes that the
 * create and drop helpers handle. Each session it makes shares the master's database and DAO
 * configs.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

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

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The ad database (schema version 1): its tables, one per DAO, and its sessions.
 */
public class AdDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes each existing install run onUpgrade on its next open, which drops
     * all ad tables and their rows instead of migrating them.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, as onCreate passes it, creating a table that already exists fails;
     * with true, the table is skipped.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdvertisementCardDao.createTable(db, ifNotExists);
        AdDownloadFileDao.createTable(db, ifNotExists);
        SplashScreenConfigDao.createTable(db, ifNotExists);
        SplashLocalImageDao.createTable(db, ifNotExists);
        HybridAdLocalImageDao.createTable(db, ifNotExists);
        FloatingAdExposeRecordDao.createTable(db, ifNotExists);
        ChannelFloatingAdExposeRecordDao.createTable(db, ifNotExists);
        PTRConfigDao.createTable(db, ifNotExists);
        BlosoomConfigDao.createTable(db, ifNotExists);
        PTRImageConfigDao.createTable(db, ifNotExists);
        AdvertisementExposeDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a table that is absent is skipped instead of failing; onUpgrade relies
     * on this because an older schema may lack some tables.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdvertisementCardDao.dropTable(db, ifExists);
        AdDownloadFileDao.dropTable(db, ifExists);
        SplashScreenConfigDao.dropTable(db, ifExists);
        SplashLocalImageDao.dropTable(db, ifExists);
        HybridAdLocalImageDao.dropTable(db, ifExists);
        FloatingAdExposeRecordDao.dropTable(db, ifExists);
        ChannelFloatingAdExposeRecordDao.dropTable(db, ifExists);
        PTRConfigDao.dropTable(db, ifExists);
        BlosoomConfigDao.dropTable(db, ifExists);
        PTRImageConfigDao.dropTable(db, ifExists);
        AdvertisementExposeDao.dropTable(db, ifExists);
    }

    /** Creates the tables of a new database; an older schema is dropped and created again. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come before onCreate, because onCreate creates tables without IF NOT
            // EXISTS and would fail on any table still present.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AdDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AdDaoMaster(Database db) {
        // A table added to createAllTables and dropAllTables must also be registered here, or
        // sessions from this master have no config for its DAO.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdvertisementCardDao.class);
        registerDaoClass(AdDownloadFileDao.class);
        registerDaoClass(SplashScreenConfigDao.class);
        registerDaoClass(SplashLocalImageDao.class);
        registerDaoClass(HybridAdLocalImageDao.class);
        registerDaoClass(FloatingAdExposeRecordDao.class);
        registerDaoClass(ChannelFloatingAdExposeRecordDao.class);
        registerDaoClass(PTRConfigDao.class);
        registerDaoClass(BlosoomConfigDao.class);
        registerDaoClass(PTRImageConfigDao.class);
        registerDaoClass(AdvertisementExposeDao.class);
    }

    @Override
    public AdDaoSession newSession() {
        // A session identity scope caches loaded entities per session, so the same row read twice
        // in one session yields the same object; the overload below lets the caller choose another
        // scope.
        return new AdDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AdDaoSession newSession(IdentityScopeType type) {
        return new AdDaoSession(db, type, daoConfigMap);
    }
}

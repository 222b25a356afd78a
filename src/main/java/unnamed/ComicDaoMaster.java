/*
 * greenDAO schema master for the comic database at schema version 1, covering the reading-history
 * and favorite tables. Its constructor registers both DAO classes with the base master, and
 * newSession turns that registration into a ComicDaoSession. OpenHelper creates the tables when
 * the database file is first created. DevOpenHelper handles any schema upgrade by dropping and
 * recreating each table, which discards all stored rows.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavoriteDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs
 */
public class ComicDaoMaster extends AbstractDaoMaster {

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ComicReadingHistoryDao.createTable(db, ifNotExists);
        ComicFavoriteDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ComicReadingHistoryDao.dropTable(db, ifExists);
        ComicFavoriteDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The version handed to the helper; onUpgrade runs when an existing database file
            // carries an older version.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passes ifNotExists false: on a freshly created database the tables cannot exist yet,
            // so a plain CREATE TABLE is issued.
            createAllTables(db, false);
        }
    }

    public ComicDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, so a missing table does not abort the drop, then recreates
            // everything through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ComicDaoMaster(Database db) {
        super(db, 1);
        registerDaoClass(ComicReadingHistoryDao.class);
        registerDaoClass(ComicFavoriteDao.class);
    }

    public ComicDaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded through it are
        // cached by key for the life of the session.
        return new ComicDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public ComicDaoSession newSession(IdentityScopeType type) {
        return new ComicDaoSession(db, type, daoConfigMap);
    }

}

/*
 * Defines the greenDAO schema, version 1, for two history tables, movie and channel, and opens
 * sessions on it. The constructor registers both DAO classes so the inherited daoConfigMap has an
 * entry for each, which MiguHistorySession then clones. The open helpers create the tables on
 * first open, and the dev helper wipes and recreates them on any version change.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库存储版本控制
 */
public class MiguHistoryDaoMaster extends AbstractDaoMaster {

    /**
     * Creates the movie table, then the channel table; ifNotExists chooses whether an existing
     * table is tolerated.
     */
    public static void createAllTables(Database db, boolean ifNotExists){
        MiguMovieHistoryDao.createTable(db, ifNotExists);
        MiguChannelHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists){
        MiguMovieHistoryDao.dropTable(db, ifExists);
        MiguChannelHistoryDao.dropTable(db, ifExists);
    }

    public static abstract class MiguHistoryOpenHelper extends DatabaseOpenHelper {
        public MiguHistoryOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes schema version 1, the same number the constructor gives AbstractDaoMaster.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // false, because on a fresh database neither table exists yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class MiguHistoryDevOpenHelper extends MiguHistoryOpenHelper {
        public MiguHistoryDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All stored history is lost on upgrade: tables are dropped if present, then rebuilt
            // through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }


    public MiguHistoryDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public MiguHistoryDaoMaster(Database db) {
        super(db, 1);
        // Without these registrations, daoConfigMap.get in MiguHistorySession would return null
        // and the clone call there would fail.
        registerDaoClass(MiguMovieHistoryDao.class);
        registerDaoClass(MiguChannelHistoryDao.class);
    }

    public MiguHistorySession newSession() {
        return new MiguHistorySession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public MiguHistorySession newSession(IdentityScopeType type) {
        return new MiguHistorySession(db, type, daoConfigMap);
    }

}

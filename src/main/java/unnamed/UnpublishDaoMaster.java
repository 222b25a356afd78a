/*
 * A master is built over one open database and registers the three DAO classes, which fills the
 * config map that every new session copies. The open helper gives the file schema version 1
 * through its super call, and the master constructor passes the same version, so the two numbers
 * have to change together. Any version change drops every table, so drafts do not survive an
 * upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the drafts database (schema version 1): its three tables, the main draft rows, their
 * emoji ranges and their picture-and-text items.
 */
public class UnpublishDaoMaster extends AbstractDaoMaster {

    /**
     * Creates the tables in a fixed order. With ifNotExists false, a table that already exists
     * makes its create fail, so onCreate relies on a fresh file.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UnpublishDao.createTable(db, ifNotExists);
        UnpublishEmojiDao.createTable(db, ifNotExists);
        UnpublishTuWenDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, onUpgrade can drop a table that is missing without an error.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UnpublishDao.dropTable(db, ifExists);
        UnpublishEmojiDao.dropTable(db, ifExists);
        UnpublishTuWenDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables with a new database file; a schema change drops the drafts and creates
     * the tables again.
     */
    public static class UnpublishOpenHelper extends DatabaseOpenHelper {

        public UnpublishOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Runs on the same database after the drop, which leaves three empty tables at the new
            // version.
            onCreate(db);
        }
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's Database interface and continues in the
     * other constructor.
     */
    public UnpublishDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public UnpublishDaoMaster(Database db) {
        super(db, 1);
        // Registration fills daoConfigMap; a session later looks up each of these three classes in
        // it.
        registerDaoClass(UnpublishDao.class);
        registerDaoClass(UnpublishEmojiDao.class);
        registerDaoClass(UnpublishTuWenDao.class);
    }

    @Override
    public UnpublishDaoSession newSession() {
        // Defaults to a session-scoped identity cache.
        return new UnpublishDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public UnpublishDaoSession newSession(IdentityScopeType type) {
        return new UnpublishDaoSession(db, type, daoConfigMap);
    }
}

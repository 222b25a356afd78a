/*
 * Sets up the greenDAO schema, version 3, for favorites, tags and the links between them. The
 * static methods create or drop the three tables, and the nested open helpers run them when the
 * database file is first created or its version changes. The master registers the three DAO
 * classes so that newSession can hand their configs to a FavoriteDaoSession. An upgrade from an
 * older version drops every table and recreates it empty.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class FavoriteDaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        FavoriteDao.createTable(db, ifNotExists);
        TagDao.createTable(db, ifNotExists);
        FavoriteTagDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        FavoriteDao.dropTable(db, ifExists);
        TagDao.dropTable(db, ifExists);
        FavoriteTagDao.dropTable(db, ifExists);
    }

    public static abstract class FavoriteBaseOpenHelper extends DatabaseOpenHelper {

        public FavoriteBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes schema version 3, so an existing file stamped with a lower version leads to
            // onUpgrade in the subclass.
            super(context, name, factory, 3);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 3");
            // ifNotExists is false because onCreate runs on a fresh database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }

    public static class FavoriteOpenHelper extends FavoriteBaseOpenHelper {

        public FavoriteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion
                    + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop does not fail on a missing table; onCreate then
            // rebuilds the empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public FavoriteDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public FavoriteDaoMaster(Database db) {
        // Registering each DAO class puts one config per table into daoConfigMap, which newSession
        // passes on.
        super(db, 3);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(TagDao.class);
        registerDaoClass(FavoriteTagDao.class);
    }

    public FavoriteDaoSession newSession() {
        return new FavoriteDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public FavoriteDaoSession newSession(IdentityScopeType type) {
        return new FavoriteDaoSession(db, type, daoConfigMap);
    }

}

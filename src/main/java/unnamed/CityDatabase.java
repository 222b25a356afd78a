/*
 * Provides a city lookup database that ships as an asset named city.db. refreshDatabase makes sure
 * the on-disk copy exists and carries the expected version, copying the asset over it otherwise.
 * getDatabase lazily opens one shared handle through CityDbOpenHelper and caches it in a static
 * volatile field. queryCities runs a prefix search on city names against that handle, and toCity
 * turns the row the cursor is on into a City, reading columns by the positions fixed in
 * CITY_COLUMNS.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.wellatro.news.data.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public final class CityDatabase {

    /**
     * Shared handle, set only by the constructor; volatile so the double-checked read in
     * getDatabase sees a fully published value. It stays null when opening failed.
     */
    private static volatile SQLiteDatabase database;

    private final static String CITY_DB = "city.db";

    private final static String CITY_TABLE = "city";

    /**
     * Compared with the copied file's user_version in refreshDatabase; any other value, higher or
     * lower, triggers a fresh copy from assets.
     */
    private final static int CITY_DATABASE_VERSION = 7;

    /**
     * Order matters: toCity reads indexes 0 to 3 as name, id, longitude and latitude, so inserting
     * a column before latitude shifts every read; "_id" is last and toCity does not read it.
     */
    private static final String[] CITY_COLUMNS = {
            "c_name",
            "c_id",
            "longitude",
            "latitude",
            "_id"};

    /**
     * Constructed only for its side effect of filling the static field; the instance itself is
     * discarded.
     */
    private CityDatabase() {
        final Context ctx = AppContext2.getContext();
        SQLiteOpenHelper sh = new CityDbOpenHelper(ctx);

        try {
            database = sh.getReadableDatabase();
        } catch (SQLiteException e) {
            // On failure the field stays null, so getDatabase returns null and the next call tries
            // to open again.
            LogUtils.logThrowable(e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        // Unlocked fast path; the second null check inside the lock stops two threads that both
        // saw null from opening two handles.
        if (database == null) {
            synchronized (CityDatabase.class) {
                if (database == null) {
                    new CityDatabase();
                }
            }
        }
        return database;
    }

    /**
     * Works on the file only: it opens, checks and closes its own connection and does not reset
     * the handle cached by getDatabase. Synchronized so two refreshes cannot copy over the same
     * file at once.
     */
    public static synchronized void refreshDatabase() {
        SQLiteDatabase iDatabase = openExistingDatabase();
        if (iDatabase != null) {
            // Example: a file whose version reads 6 is closed, deleted and replaced by the asset;
            // a file at version 7 is just closed.
            if (iDatabase.getVersion() != CITY_DATABASE_VERSION) {
                iDatabase.close();
                AppContext2.getContext().deleteDatabase(CITY_DB);
                copyDatabaseFromAssets();
            } else {
                iDatabase.close();
            }
        } else {
            // No file, or a file that failed to open, gets a fresh copy.
            copyDatabaseFromAssets();
        }
    }

    private static SQLiteDatabase openExistingDatabase() {
        SQLiteDatabase db = null;
        try {
            File file = AppContext2.getContext().getDatabasePath(CITY_DB);
            if (file != null && file.exists()) {
                // Flags 0 is SQLiteDatabase.OPEN_READWRITE, which opens without creating; the
                // exists check keeps this to files that are present, and a failed open leaves db
                // null.
                db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
            }
        } catch (SQLiteException e) {
            LogUtils.logThrowable(e);
        }
        return db;
    }

    private static void copyDatabaseFromAssets() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            final Context ctx = AppContext2.getContext();
            inputStream = ctx.getAssets().open(CITY_DB);
            // Copies in 4096-byte chunks, writing only bytesRead bytes so the last partial chunk
            // adds no stale buffer bytes.
            byte[] buffer = new byte[4096];
            int bytesRead;
            file = AppContext2.getContext().getDatabasePath(CITY_DB);
            fileOutputStream = new FileOutputStream(file);
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            fileOutputStream.flush();

            // A leftover rollback journal beside the old file could be applied by SQLite to the
            // freshly copied file, so it is removed after the copy.
            String journalPath = file.getAbsolutePath() + "-journal";
            File jouralFile = new File(journalPath);
            if (jouralFile.exists()) {
                jouralFile.delete();
            }
        } catch (IOException e1) {
            LogUtils.logThrowable(e1);
            // Drops a partially written file; if File.delete reports failure,
            // Context.deleteDatabase is tried as a second route.
            if (file != null && !file.delete()) {
                AppContext2.getContext().deleteDatabase(CITY_DB);
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e2) {
                LogUtils.logThrowable(e2);
            }
        }
    }

    public static Cursor queryCities(String keyword) {
        SQLiteDatabase db = CityDatabase.getDatabase();
        if (db == null) {
            return null;
        }

        Cursor cursor;
        // Trims the keyword, e.g. " Bei " becomes "Bei"; only a non-empty result adds a filter, so
        // null or blank returns every row.
        if (keyword != null) {
            keyword = keyword.trim();
        }

        String selection = null;
        String[] selectionArgs = null;
        if (keyword != null && !"".equals(keyword)) {
            selection = "c_name LIKE ? ";
            // The bound argument "Bei%" matches names that start with Bei; the keyword never
            // becomes part of the SQL text.
            selectionArgs = new String[]{keyword + "%"};
        }
        try {
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(CITY_TABLE, CITY_COLUMNS, selection, selectionArgs,
                        null, null, null);
            } else {
                // Uses the same query arguments as the plain branch, routed through the
                // instrumentation helper.
                cursor = NBSSQLiteInstrumentation.query(db, CITY_TABLE, CITY_COLUMNS, selection, selectionArgs,
                        null, null, null);
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            cursor = null;
        }
        // Null when the database is unavailable or the query threw; otherwise the caller owns the
        // cursor and must close it.
        return cursor;
    }

    @Nullable
    public static City toCity(Cursor cursor) {
        // Returns null unless the cursor sits on a row, so callers must move it first, for example
        // with moveToFirst or moveToNext.
        if (cursor == null || cursor.isAfterLast()
                || cursor.isBeforeFirst()) {
            return null;
        }
        City bean = new City();
        bean.cityName = cursor.getString(0);
        bean.cityCid = cursor.getString(1);
        bean.longitude = cursor.getString(2);
        bean.latitude = cursor.getString(3);
        return bean;
    }
}

package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the bundled city database (city.db). Its tables come with the file that CityDatabase
 * copies from the assets, so there is nothing to create or migrate here.
 */
public class CityDbOpenHelper extends SQLiteOpenHelper {
    private static final String CITY_DB = "city.db";
    private static final int VERSION = 7;

    public CityDbOpenHelper(Context context) {
        super(context, CITY_DB, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

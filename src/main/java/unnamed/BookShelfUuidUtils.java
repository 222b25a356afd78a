/*
 * Keeps the shelf's book uuids in BookShelfPrefs as one string, each uuid followed by a comma.
 * addUuid and removeUuids edit that string, saveUuids rebuilds it from a book list and calls save,
 * and containsUuid tests for a substring match.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.novel.BookShelfData;

import java.util.List;

// Book uuids are stored as one comma-terminated list, e.g. "id1,id2,"
@Deprecated
public class BookShelfUuidUtils {
    /**
     * Appends the uuid and a comma only when the stored string doesn't already contain it, so
     * adding "id1" twice stores "id1," once.
     */
    public static void addUuid(String uuid) {
        BookShelfPrefs bookShelfPrefs = BookShelfPrefs.getInstance();
        String uuids = bookShelfPrefs.getUuids();
        if (!uuids.contains(uuid)) {
            uuids += uuid + ",";
        }
        bookShelfPrefs.setUuids(uuids);
    }

    public static void removeUuids(List<BookShelfData> items) {
        BookShelfPrefs bookShelfPrefs = BookShelfPrefs.getInstance();
        String uuids = bookShelfPrefs.getUuids();
        for (BookShelfData data : items) {
            // Matching "uuid," removes the whole entry, so removing "b" from "a,b," gives "a,";
            // empty uuids are skipped.
            if (!TextUtils.isEmpty(data.uuid) && uuids.contains(data.uuid + ",")) {
                uuids = uuids.replace(data.uuid + ",", "");
                LogWrapper.logWarning(BookShelfUuidUtils.class.getSimpleName(), "current uuids = " + uuids);
            }
        }

        bookShelfPrefs.setUuids(uuids);
    }

    public static boolean containsUuid(String uuid) {
        return BookShelfPrefs.getInstance().getUuids().contains(uuid);
    }

    /**
     * Writes only books with a non-empty uuid that are not the add tile, so [A, add tile] is
     * stored as "A,".
     */
    public static void saveUuids(List<BookShelfData> books) {

        StringBuilder uuids = new StringBuilder();
        for (BookShelfData item : books) {
            if (!item.isAddItem && !TextUtils.isEmpty(item.uuid)) {
                uuids.append(item.uuid).append(",");
            }
        }
        String uuidStr = uuids.toString();
        LogWrapper.logWarning(BookShelfUuidUtils.class.getSimpleName(), "current uuids = " + uuidStr);
        BookShelfPrefs bookShelfPrefs = BookShelfPrefs.getInstance();
        bookShelfPrefs.setUuids(uuidStr);
        bookShelfPrefs.save();
    }

    public static boolean isEnabled() {
        return BookShelfPrefs.getInstance().isEnabled();
    }
}

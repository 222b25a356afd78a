/*
 * Keeps a persistent set of card display types marked as broken, held in memory and mirrored to
 * the broken_card_info preferences as strings under a key equal to the current version string.
 * Loading is lazy, on the first markBroken or isBroken call. When the stored version differs, the
 * new version is recorded and the set under the old version key is removed, so marks do not carry
 * across versions. Both public methods are static and synchronized on the class, and that lock
 * also guards ensureLoaded.
 */
package unnamed;

import javax.inject.Provider;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class BrokenCardRegistry {

    private static Set<Integer> brokenCardIds = new HashSet<>();
    private static SharedPreferences prefs;

    public static synchronized void markBroken(int displayType) {
        ensureLoaded();
        // Marking a type that is already marked returns without a write.
        if (!brokenCardIds.contains(displayType)) {
            brokenCardIds.add(displayType);
            // The whole set is rewritten each time, and apply() persists it asynchronously.
            prefs.edit()
                    .putStringSet("5.3.2.1", serializeIds(brokenCardIds))
                    .apply();
        }
    }

    public static synchronized boolean isBroken(int displayType) {
        ensureLoaded();
        return brokenCardIds.contains(displayType);
    }

    private static void ensureLoaded() {
        // A null prefs doubles as the not-yet-loaded flag.
        if (prefs == null) {
            prefs = AppContext2.getPreferences("broken_card_info");
            String version = prefs.getString("current_version", "");
            boolean isCurrentVersion = "5.3.2.1".equalsIgnoreCase(version);
            if (!isCurrentVersion) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("current_version", "5.3.2.1");
                editor.remove(version);
                editor.apply();
            }

            // With no stored set the null default yields an empty set.
            Set<String> ids = prefs.getStringSet("5.3.2.1", null);
            brokenCardIds = parseIds(ids);
        }
    }

    private static Set<Integer> parseIds(Set<String> ids) {
        Set<Integer> result = new HashSet<>();
        if (ids != null) {
            for (String id : ids) {
                try {
                    // For example {"12","x"} gives {12}, because unparseable entries are dropped.
                    result.add(Integer.parseInt(id));
                } catch (NumberFormatException ignore) {
                    // do nothing
                }
            }
        }
        return result;
    }

    private static Set<String> serializeIds(Set<Integer> ids) {
        Set<String> result = new HashSet<>();
        if (ids != null) {
            for (Integer id : ids) {
                result.add(String.valueOf(id));
            }
        }
        return result;
    }
}

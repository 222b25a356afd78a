/*
 * Process-wide store for the splash scheme white list, kept as a string set in the ad_global_pref
 * preferences file. The single instance is made lazily with double-checked locking and opens that
 * file from the SplashAdState app context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class AdSplashSchemeStore {
    private final SharedPreferences prefs;
    private static AdSplashSchemeStore instance;
    private static final Set<String>  emptyWhiteList = new HashSet<String>();

    private AdSplashSchemeStore(){
        this.prefs = SplashAdState.getAppContext().getSharedPreferences("ad_global_pref", Context.MODE_PRIVATE);
    }

    public static  AdSplashSchemeStore getInstance(){
        if(instance == null) {
            synchronized (AdSplashSchemeStore.class) {
                if(instance == null){
                    instance = new AdSplashSchemeStore();
                }
            }
        }
        return instance;
    }

    public void saveWhiteList(HashSet<String> list){
        prefs.edit().putStringSet("splash_scheme_white_list", list).apply();
    }

    public Set<String> getWhiteList(){
        Set<String> set = prefs.getStringSet("splash_scheme_white_list", emptyWhiteList);
        // Returns a copy, because the set from SharedPreferences must not be changed; callers may
        // edit the result freely.
        return new HashSet<String>(set);
    }
}

/*
 * Holds the Android Context handed to it so factories can read it back later.
 */
package unnamed;

import android.content.Context;

public class ThemeContextModule {

    private final Context context;

    public ThemeContextModule(Context context) {
        this.context = context;
    }

    public Context getContext(){
        return context;
    }
}

package com.wellatro.news.opi;

import android.content.Context;
import android.widget.TextView;

/**
 * Makes the text views that the search-hint text switchers switch between.
 */
public final class OpiTextSwitcher {

    private OpiTextSwitcher() {
    }

    public static TextView createTextView(Context context) {
        return new TextView(context);
    }
}

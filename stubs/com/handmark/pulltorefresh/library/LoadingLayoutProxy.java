// Stand-in for the handmark pull-to-refresh library's LoadingLayoutProxy, in the fork this app
// used: it styles the loading layouts (here the one header) of a PullToRefreshBase. The stand-in's
// header is a bare progress bar with no text, so a header text color has nothing to color.
package com.handmark.pulltorefresh.library;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class LoadingLayoutProxy {

    private final ProgressBar header;

    LoadingLayoutProxy(ProgressBar header) {
        this.header = header;
    }

    public void setHeaderTextColor(int color) {
        // The stand-in's header shows no text.
    }

    /** Colors the header's progress indicator. */
    public void setColor(int color) {
        header.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

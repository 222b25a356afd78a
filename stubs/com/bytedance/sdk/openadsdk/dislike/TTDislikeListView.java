// Stand-in for the ByteDance (Pangle) ad SDK's TTDislikeListView: the list of dislike reasons in
// an app's dislike dialog, here a plain ListView.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TTDislikeListView extends ListView {

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

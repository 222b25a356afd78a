// Stand-in for the GDT ad SDK's NativeAdContainer: the wrapper a native ad's views go in, here
// a plain FrameLayout.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}

// Stand-in for the GDT ad SDK's NativeExpressADView: a plain FrameLayout. The stand-in SDK
// loads no ad, so no view is ever handed out and none has data bound.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /** null: no ad data is bound. */
    public AdData getBoundData() {
        return null;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void render() {
    }

    public void destroy() {
    }
}

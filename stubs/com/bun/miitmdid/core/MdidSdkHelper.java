// Stand-in for the MSA device-identifier (OAID) SDK's entry point. The SDK is not served here:
// it answers at once, through the listener, that this device supports no identifier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {

    /** Tells the listener the device supports no identifier; 0, the request was taken. */
    public static int InitSdk(Context context, boolean debug, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return 0;
    }
}

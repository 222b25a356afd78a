// Stand-in for the MSA device-identifier (OAID) library's loader. The library is not served here,
// so there is nothing to load and no device identifier comes from it.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}

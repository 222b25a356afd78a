// Stand-in for Tinker's installer, which loads the hot patch a process was given. Tinker is not
// part of this build: no patch is ever downloaded, so there is none to load.
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.entry.DefaultApplicationLike;

public class TinkerInstaller {

    public static void install(DefaultApplicationLike applicationLike) {
    }
}

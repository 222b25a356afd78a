// Stand-in for the GDT ad SDK's internal interstitial-ad type UIADI: the app only tests objects
// against it, so it declares nothing.
package com.qq.e.comm.pi;

public interface UIADI {
}

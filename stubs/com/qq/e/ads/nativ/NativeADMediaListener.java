// Stand-in for the GDT ad SDK's NativeADMediaListener: the video listener given to
// NativeUnifiedADData.bindMediaView. The stand-in SDK has no ad and plays no video, so it calls
// none of its callbacks and declares none.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}

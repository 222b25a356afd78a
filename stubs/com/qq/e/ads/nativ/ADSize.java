// Stand-in for the GDT ad SDK's ADSize: the size asked for an express ad. The stand-in SDK
// loads no ad, so the size is not kept.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}

// Stand-in for the GDT ad SDK's internal banner-ad type UBVI: the app only tests objects
// against it, so it declares nothing.
package com.qq.e.comm.pi;

public interface UBVI {
}

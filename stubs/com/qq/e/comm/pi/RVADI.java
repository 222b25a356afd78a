// Stand-in for the GDT ad SDK's internal reward-video type RVADI: the app only tests objects
// against it, so it declares nothing.
package com.qq.e.comm.pi;

public interface RVADI {
}

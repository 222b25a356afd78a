// Stand-in for the GDT ad SDK's internal ADListener: the app only looks for fields of this type,
// so it declares nothing.
package com.qq.e.comm.adevent;

public interface ADListener {
}

// Stand-in for the GDT ad SDK's AdData: the data bound to an express ad view. The stand-in
// SDK loads no ad, so nothing implements it.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    String getTitle();

    String getDesc();

    int getECPM();
}

// Stand-in for MobCommons' MOBADSDK product entry: the value the log collector is given.
package com.mob.commons;

public class MOBADSDK {
    public static final int a_4 = 0;
}

// Stand-in for MobTech MobTools' ClassKeeper: a marker interface that tells the SDK's ProGuard
// rules to keep the class's name. It declares nothing.
package com.mob.tools.proguard;

public interface ClassKeeper {
}

// Stand-in for MobTech MobTools' PublicMemberKeeper: a marker interface that tells the SDK's
// ProGuard rules to keep the class's public members. It declares nothing.
package com.mob.tools.proguard;

public interface PublicMemberKeeper {
}

package com.mob.adsdk.reward;

/** The place in the app a reward video is shown for; the app names none of its own. */
public enum MobRitScenes {
}

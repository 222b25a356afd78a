package com.wellatro.rxlifecycle;

/**
 * A lifecycle event of a screen, as carried by ThemeLifecycleEvent. No event of it is named in
 * this build.
 */
public enum LifecycleEvent {
}

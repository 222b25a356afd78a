package com.wellatro.refreshlayout;

/**
 * The state of a refreshable list: idle, or refreshing.
 */
public enum RefreshState {
    NONE,
    REFRESHING
}

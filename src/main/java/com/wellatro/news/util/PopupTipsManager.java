package com.wellatro.news.util;

import android.content.SharedPreferences;

import unnamed.AppContext;
import unnamed.GlobalDataCache;

/**
 * Keeps popups and tips from crowding the user: one tip at a time, and at least MIN_INTERVAL
 * between two popups (a floating ad counts as one). It also remembers the one-off tips (the login
 * tip, the avatar bubble) so they show once.
 */
public class PopupTipsManager {

    private static final long MIN_INTERVAL = 30 * 60 * 1000L;
    private static final String PREFS = "popup_tips";
    private static final String KEY_LAST_SHOW = "last_show_time";
    private static final String KEY_LOGIN_TIP = "login_tip_shown";
    private static final String KEY_AVATAR_BUBBLE = "avatar_bubble_shown";

    private static volatile PopupTipsManager instance;

    private boolean tipShowing;

    public static PopupTipsManager getInstance() {
        if (instance == null) {
            synchronized (PopupTipsManager.class) {
                if (instance == null) {
                    instance = new PopupTipsManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getPreferences(PREFS);
    }

    /** Records that a popup showed at that time. */
    public void setLastShowTime(long time) {
        prefs().edit().putLong(KEY_LAST_SHOW, time).apply();
    }

    /** True when no tip shows now and the last popup is long enough ago. */
    public synchronized boolean canShowPopup() {
        return !tipShowing && System.currentTimeMillis() - prefs().getLong(KEY_LAST_SHOW, 0) > MIN_INTERVAL;
    }

    public boolean canShowTips() {
        return canShowPopup();
    }

    public boolean isTipsEnabled() {
        return canShowPopup();
    }

    public synchronized boolean isTipShowing() {
        return tipShowing;
    }

    /** A popup or tip is showing now. */
    public synchronized void onPopupShown() {
        tipShowing = true;
        setLastShowTime(System.currentTimeMillis());
    }

    /** The showing tip is gone. */
    public synchronized void dismissTips() {
        tipShowing = false;
    }

    /** Opening an article closes the tips. */
    public void onDocumentOpened() {
        dismissTips();
    }

    /** A floating ad was shown: it counts as a popup. */
    public void onFloatingAdFeedback() {
        setLastShowTime(System.currentTimeMillis());
    }

    /** True for a guest until the login tip has been shown once. */
    public boolean shouldShow() {
        return GlobalDataCache.getInstance().getAccount().isGuest() && !prefs().getBoolean(KEY_LOGIN_TIP, false);
    }

    public void markShown() {
        prefs().edit().putBoolean(KEY_LOGIN_TIP, true).apply();
    }

    public boolean hasShownAvatarBubble() {
        return prefs().getBoolean(KEY_AVATAR_BUBBLE, false);
    }

    public void setAvatarBubbleShown(boolean shown) {
        prefs().edit().putBoolean(KEY_AVATAR_BUBBLE, shown).apply();
    }
}

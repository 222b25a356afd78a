package com.torbedor.iReader.plugin;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountChangeNotifier;
import com.torbedor.iReader.account.IAccountChangeCallback;

import unnamed.GlobalDataCache;

/**
 * What the reader's "mine" page needs from the app: the account's change callbacks, the user's
 * avatar, and logging out.
 */
public class MineRely {

    public static void addGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        AccountChangeNotifier.getInstance().registerCallback(callback);
    }

    public static void removeGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        AccountChangeNotifier.getInstance().unregisterCallback(callback);
    }

    /**
     * Sends the reading tasks done offline; the app keeps none, so there is nothing to send.
     */
    public static void uploadTasks() {
    }

    /**
     * The avatar of the app's account, which the reader account stands for.
     */
    public static String getUserAvatar() {
        String avatar = GlobalDataCache.getInstance().getAccount().profileUrl;
        return avatar == null ? "" : avatar;
    }

    /**
     * The frame drawn around the avatar; the app has none.
     */
    public static String getAvatarFrameUrl() {
        return "";
    }

    /**
     * The reader forgets the user and the session.
     */
    public static void logout() {
        Account.getInstance().updateFromJson("{\"user_name\":\"\",\"zysid\":\"\"}", true);
    }

    /**
     * The address a page is cached under: the address itself.
     */
    public static String getConversionUrl(String url) {
        return url;
    }
}

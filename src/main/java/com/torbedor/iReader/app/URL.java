package com.torbedor.iReader.app;

import android.net.Uri;

import com.torbedor.iReader.account.Account;

/**
 * The reader's server addresses, and the common query parameters its requests carry.
 */
public class URL {

    /** The reader's host; the system property wellatro.api.base points it at that server's origin. */
    private static final String URL_BASE = readerHost(System.getProperty("wellatro.api.base"));

    public static final String URL_ACCOUNT = URL_BASE + "/account/index";
    public static final String URL_ACCOUNT_PLATFORM_LOGIN = URL_BASE + "/account/platform_login";
    public static final String URL_ACCOUNT_SMS_LOGIN = URL_BASE + "/account/sms_login";
    public static final String URL_ACCOUNT_ZYEID = URL_BASE + "/account/zyeid";
    public static final String URL_MINE = URL_BASE + "/mine/index";
    public static final String URL_USER_ACT_MENU = URL_BASE + "/mine/act_menu";
    public static final String URL_CARD = URL_BASE + "/mine/card";
    public static final String URL_SIGN = URL_BASE + "/mine/sign";
    public static final String URL_VIP = URL_BASE + "/mine/vip";
    public static final String URL_CIRCLE = URL_BASE + "/mine/circle";
    public static final String URL_READ_RANK = URL_BASE + "/mine/read_rank";
    public static final String URL_HELPER_CENTER = URL_BASE + "/help/index";
    public static final String URL_MESSAGE = URL_BASE + "/mine/message";
    public static final String URL_RECHARGE = URL_BASE + "/mine/recharge";
    public static final String URL_MY_BOOK = URL_BASE + "/mine/book";
    public static final String URL_MY_POST = URL_BASE + "/mine/post";
    public static final String URL_BORROW_LIST = URL_BASE + "/mine/borrow";
    /** Ends in the book id parameter: the caller appends the id and further parameters. */
    public static final String URL_CHAP_FEE_PREVIEW = URL_BASE + "/chapter/fee_preview?bid=";
    public static final String URL_VOICE_BATCH_FEE = URL_BASE + "/voice/batch_fee";
    /** The shelf backup: uploading one, and asking where the last one is. */
    public static final String URL_BOOKSHELF_BACKUP = URL_BASE + "/bookshelf/backup";
    public static final String URL_BOOKSHELF_RESTORE = URL_BASE + "/bookshelf/restore";
    /** Ends in the book id parameter: a book's text, and what its further chapters cost. */
    public static final String URL_BOOK_DOWNLOAD = URL_BASE + "/book/download?bid=";

    private static String readerHost(String api) {
        if (api == null) {
            return "http://reader.news.example";
        }
        int slash = api.indexOf('/', api.indexOf("//") + 2);
        return slash < 0 ? api : api.substring(0, slash);
    }

    /** url with the common parameters and the signed-in user's name (usr). */
    public static String appendURLParam(String url) {
        return appendURLParamNoSign(url) + "&usr=" + Uri.encode(Account.getInstance().getUserName());
    }

    /** url with the common parameters only: channel (p2) and reader version (p3). */
    public static String appendURLParamNoSign(String url) {
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "p2=" + Uri.encode(Device.CHANNEL_ID)
                + "&p3=" + Uri.encode(Device.APP_UPDATE_VERSION);
    }
}

package com.torbedor.iReader.mine.model;

/**
 * The reader's "mine" page data, as the mine call's body gives it: the user, the VIP, voucher
 * card, sign-in and medal entries.
 */
public class MineData {
    public UserInfo userInfo;
    public Vip vip;
    public Card card;
    public Sign sign;
    public Medal medal;

    public static class UserInfo {
        public String avatar;
        public String homepageUrl;
        public AuthorRank authorRank;
    }

    public static class AuthorRank {
        public String url;
    }

    public static class Vip {
        public String url;
    }

    /**
     * The voucher card: its page, when it was last given (timestamp) and the amount about to
     * expire.
     */
    public static class Card {
        public String url;
        public long timestamp;
        public String expiring;
    }

    public static class Sign {
        public String url;
    }

    public static class Medal {
        public long lastReceivedTime;
    }
}

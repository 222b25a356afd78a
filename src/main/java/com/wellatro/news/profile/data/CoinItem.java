package com.wellatro.news.profile.data;

import org.json.JSONObject;

/**
 * The coins an action earned, as the server's "info" object reports them: whether coins were
 * given (coinflag) and how many (coinNum).
 */
public class CoinItem {
    /** No coins: the item of a response without an "info" object. */
    public static final CoinItem EMPTY_ITEM = new CoinItem();

    public boolean coinflag;
    public int coinNum;

    public static CoinItem fromJSON(JSONObject json) {
        if (json == null) {
            return EMPTY_ITEM;
        }
        CoinItem item = new CoinItem();
        item.coinflag = json.optBoolean("coinflag");
        item.coinNum = json.optInt("coinNum");
        return item;
    }
}

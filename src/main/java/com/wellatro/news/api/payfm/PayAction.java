package com.wellatro.news.api.payfm;

/** The actions of the pay/order API; action is the value sent as its "action" parameter. */
public enum PayAction {
    CREATE_ORDER("create_order"),
    UPDATE_ORDER("update_order"),
    PAY_QUERY("pay_query"),
    QUERY_ALL_ORDER("query_all_order");

    public final String action;

    PayAction(String action) {
        this.action = action;
    }
}

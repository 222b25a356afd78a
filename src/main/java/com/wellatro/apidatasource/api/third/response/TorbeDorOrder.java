package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

/**
 * An order created for a purchase in the reader: its number, its total cost in fen and what it
 * buys.
 */
@Keep
public class TorbeDorOrder {
    private String orderNum;
    private int totalCost;
    private String orderDesc;

    public String getOrderNum() {
        return orderNum;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public String getOrderDesc() {
        return orderDesc;
    }
}

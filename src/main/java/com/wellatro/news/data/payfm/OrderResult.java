package com.wellatro.news.data.payfm;

import com.wellatro.apidatasource.api.third.response.TorbeDorOrder;

import java.io.Serializable;

import unnamed.GlobalDataCache;

/**
 * An order the cashier pays: its number, its total in cents, and the user it belongs to.
 */
public class OrderResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String orderNo;
    public int totalCost;
    public String userid;

    /**
     * An order of the reader's store, made for the signed-in user.
     */
    public static OrderResult create(TorbeDorOrder order) {
        OrderResult result = new OrderResult();
        result.orderNo = order.getOrderNum();
        result.totalCost = order.getTotalCost();
        result.userid = String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
        return result;
    }
}

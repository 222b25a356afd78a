package com.wellatro.news.data.payfm;

import java.io.Serializable;

/**
 * The answer of the pay query for an order: what the payment app needs to pay it (WeChat's
 * prepay fields, or Alipay's order string). Read from the answer's "info" object by field name.
 */
public class PayOrderResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String orderNo;
    /** Null when the order cannot be paid this way. */
    public PaymentInfo paymentInfo;

    public static class PaymentInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public long timeStamp;
        public String sign;
        public String alipayOrderInfo;
    }
}

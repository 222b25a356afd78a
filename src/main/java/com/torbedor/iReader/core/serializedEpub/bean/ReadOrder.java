package com.torbedor.iReader.core.serializedEpub.bean;

/**
 * One charge order of the reader, as the charge page sends it (read with fastjson): what to do
 * (action: "download", "order", "onlineReader", ...), what it costs and what to download.
 */
public class ReadOrder {
    public String action;
    public ChargingInfo chargingInfo;
    public DownloadInfo downloadInfo;
    /** The pre-read answer for the order's chapter, once the presenter has parsed it. */
    public Object mPreReadValue;

    /** The price and charging of an order. */
    public static class ChargingInfo {
        public int price;
        public int feeType;
        public String orderUrl;
        /** How many further chapters may be cached ahead. */
        public int nextCacheMaxNum;
    }
}

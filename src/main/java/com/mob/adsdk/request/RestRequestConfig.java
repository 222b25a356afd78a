package com.mob.adsdk.request;

/** The ids an ad request carries: the slot (pid) and the request's own id. */
public interface RestRequestConfig {
    String getPid();

    String getReqId();
}

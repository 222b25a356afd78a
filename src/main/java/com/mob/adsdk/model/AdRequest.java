package com.mob.adsdk.model;

import com.mob.adsdk.request.RestRequestConfig;

import java.util.HashMap;
import java.util.UUID;

/**
 * One ad request of the SDK: the network app id and position id, and the slot ids the answers
 * are matched against. Like the slots of AdResponse, it reads its values from the config map it
 * is built from; a missing id reads as "", a missing template code as null.
 */
public class AdRequest implements RestRequestConfig {

    private final HashMap<String, Object> data;
    private final String reqId = UUID.randomUUID().toString();

    public AdRequest(HashMap<String, Object> data) {
        this.data = data;
    }

    private String get(String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The ad network's app id. */
    public String getAppId() {
        return get("appid");
    }

    /** The ad network's position id. */
    public String getPosId() {
        return get("posId");
    }

    public String getSlotId() {
        return get("slotId");
    }

    public String getMobSlotId() {
        return get("mobSlotId");
    }

    public String getAdSlotId() {
        return get("adSlotId");
    }

    public String getPlacementId() {
        return get("placementId");
    }

    /** The Mob slot the request is for. */
    @Override
    public String getPid() {
        return getMobSlotId();
    }

    /** The id of this request, the same for all its reports. */
    @Override
    public String getReqId() {
        return reqId;
    }

    /** The express template code, or null when the slot has none. */
    public String getTemplateCode() {
        Object value = data == null ? null : data.get("templateCode");
        return value == null ? null : String.valueOf(value);
    }
}

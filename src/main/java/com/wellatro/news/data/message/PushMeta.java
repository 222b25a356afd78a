package com.wellatro.news.data.message;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a push carried, kept for the reports of the document it opened: push id (pid), push type
 * (PT), the pushed document (rid), its kind (rtype, rstype), the push's log data and the silent-push
 * experiment it belongs to.
 */
public class PushMeta implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pid;
    public int PT;
    public String rid;
    public String rtype;
    public String rstype;
    public String log_meta;
    public String pushLog;
    public int silentExperiment;
    public int silentUser;

    private String pushDocType;

    /** Reads the meta fields of a push payload; returns null for a null object. */
    public static PushMeta fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PushMeta meta = new PushMeta();
        meta.pid = json.optString("pid");
        meta.PT = json.optInt("PT");
        meta.rid = json.optString("rid");
        meta.rtype = json.optString("rtype");
        meta.rstype = json.optString("rstype");
        meta.log_meta = json.optString("log_meta");
        meta.pushLog = json.optString("push_log");
        meta.silentExperiment = json.optInt("silent_exp");
        meta.silentUser = json.optInt("silent_user");
        meta.pushDocType = json.optString("push_doc_type");
        return meta;
    }

    /** Kind of the pushed document, e.g. "instant"; "" when the push named none. */
    public String getPushDocType() {
        return pushDocType == null ? "" : pushDocType;
    }
}

/*
 * Mutable holder for one item of a text-and-picture post: its kind, upload status, title, text,
 * position, image URI, caption, extra JSON, file path and timestamp, with value equality over most
 * of these fields.
 */
package com.wellatro.news.ui.publishjoke;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.ListUtils;

public class TuWenPublishData {
    public enum Type{
        NORMAL,
        ADDITION
    }

    public enum Status{
        STATUS_UNDEFINED,
        STATUS_UPLOADING,
        STATUS_UPLOAD_SUCC,
        STATUS_UPLOAD_ERR
    }

    public Type type;
    public Status status;
    public String title;
    public String content;
    public int index;
    public Uri uri;
    public String caption = ""; // 图片说明

    /**
     * caption, filePath and timestamp are left out of the comparison. JSONObject does not override
     * equals, so extraJson matches only when both values are null or both point to the same
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()){
            return false;
        } else {
            TuWenPublishData other = (TuWenPublishData)obj;
            return other.type == type
                    && other.status == status
                    && TextUtils.equals(other.title, title)
                    && TextUtils.equals(other.content, content)
                    && other.index == index
                    && ListUtils.isEqual(uri, other.uri)
                    && (other.extraJson == null ? extraJson == null : other.extraJson.equals(extraJson));
        }
    }

    @Override
    public int hashCode() {
        // Hashes only extraJson, type and content, all of which equals also compares, so equal
        // items share a hash. Changing any of these three while the item sits in a hashed
        // collection makes it impossible to find there.
        int result = extraJson != null ? extraJson.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);

        return result;
    }

    public JSONObject extraJson;
    public String filePath;
    public long timestamp;
}

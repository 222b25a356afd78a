/*
 * Flat record of a like on a document; field names are the keys a name-based mapper matches, and
 * missing int fields stay 0.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import unnamed.BaseResponse;

@Keep
public class LikeDocBean extends BaseResponse {
    public String docid;
    public int like;
    public String data_type;
    public int createTime;
    public int updateTime;
    public String uid;
    public String type;
    public int userid;
    public String cstatus;
    public String ip;

}

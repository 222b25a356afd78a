/*
 * Holds two lists from one response, usertags and result, keyed by field name since no
 * @SerializedName is used. Time fields differ in type between the nested classes:
 * UsertagsBean.createTime is an int, while ResultBean keeps createTime and updateTime as strings
 * and ts as a long.
 */
package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class UpdateLikeBean extends BaseResponse  {
    public List<UsertagsBean> usertags;
    public List<ResultBean> result;

    @Keep
    public static class UsertagsBean {
        public String tagname;

        public int createTime;

        public String uid;

    }

    @Keep
    public static class ResultBean {
        public List<String> tags;
        public String docid;
        public long userid;
        public String updateTime;
        public String data_type;
        public long ts;
        public String createTime;
        public String uid;
        public String type;
        public String ip;
    }

}

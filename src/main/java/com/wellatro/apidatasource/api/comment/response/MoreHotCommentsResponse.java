/*
 * Gson reads the "comments" array into commentList and "total" into totalCount; either keeps its
 * default, null or 0, when missing.
 */
package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class MoreHotCommentsResponse extends BaseResponse {
    @SerializedName("comments")
    public List<Comment> commentList;
    @SerializedName("total")
    public int totalCount;
}

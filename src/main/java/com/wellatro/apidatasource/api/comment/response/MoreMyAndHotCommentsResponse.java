/*
 * Gson fills two lists from one response, "my_comments" into myCommentList and "comments" into
 * commentList, plus the "total" count; missing keys leave null or 0.
 */
package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class MoreMyAndHotCommentsResponse extends BaseResponse {
    @SerializedName("my_comments")
    public List<Comment> myCommentList;
    @SerializedName("comments")
    public List<Comment> commentList;
    @SerializedName("total")
    public int totalCount;
}

/*
 * The JSON key "my_comments" lands in a field called commentList, not myCommentList; "total" fills
 * totalCount, and absent keys leave null or 0.
 */
package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class MoreMyCommentsResponse extends BaseResponse {
    @SerializedName("my_comments")
    public List<Comment> commentList;
    @SerializedName("total")
    public int totalCount;
}

/*
 * Gson fills messageList from the response's "feedback" array; the list is null if that key is
 * absent.
 */
package com.wellatro.apidatasource.api.user.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.FeedbackMessage;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class FeedbackMessageResponse extends BaseResponse {
    @SerializedName("feedback")
    public List<FeedbackMessage> messageList;
}

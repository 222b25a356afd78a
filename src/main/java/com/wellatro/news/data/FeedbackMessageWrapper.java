package com.wellatro.news.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;

/**
 * The answer to a sent feedback: the status envelope and the message as the server stored it.
 */
@Keep
public class FeedbackMessageWrapper extends BaseResponse {
    @SerializedName("feedback")
    public FeedbackMessage message;
}

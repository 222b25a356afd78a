package com.wellatro.news.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the user's feedback conversation: what the user wrote, or the answer of the
 * team. Read by Gson.
 */
@Keep
public class FeedbackMessage {
    @SerializedName("msgid")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("date")
    public String date;
    /** "user" for what the user sent, else the team's answer. */
    @SerializedName("from")
    public String from;
}

package com.wellatro.news.data.message;

/**
 * A notice about something shared with the user: its text and picture (a video shows a play
 * icon), and the action that opens it (mAction, with its JSON parameters in mActionParam).
 */
public class ShareNoticeMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    public String mContent;
    public String mImageUrl;
    public boolean mIsVideo;
    public String mAction;
    public String mActionParam;
}

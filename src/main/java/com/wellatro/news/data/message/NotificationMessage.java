package com.wellatro.news.data.message;

/**
 * A notice from the app: its text and what tapping it does (action, with the
 * URL, document or channel in actionParam, and the link text actionName). A notice of new
 * followers (action 6) shows as a follow row, so a notice is also a FansMessage.
 */
public class NotificationMessage extends FansMessage {
    private static final long serialVersionUID = 1L;

    public String content;
    public int action;
    public String actionName;
    public String actionParam;
    /** The banner picture shown with the notification, or empty. */
    public String imageUrl;
}

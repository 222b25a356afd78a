package com.wellatro.news.data.message;

import java.io.Serializable;

/**
 * Base of the messages of the message center: the message's id and type, and the user it comes
 * from.
 */
public class BaseMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public int type;
    public String utk;
    public String userId;
    public String nickName;
    public String profile;
    /**
     * When the message was sent, as the server gives it (shown through TimeUtils.formatTime).
     */
    public String date;
    /**
     * The kind of message (a reply, a like, a follow...), which decides how it is shown.
     */
    public int messageType;

    public int getMessageType() {
        return messageType;
    }
}

package com.wellatro.news.ui.pay;

import java.io.Serializable;
import java.util.List;

/**
 * A reward to an author for a document: who receives it (avatar, name, verified level, media id),
 * the document (id, title, publish time) and the amounts offered, in yuan.
 */
public class PayFeeData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String targetAvatar;
    public String targetNickname;
    public int targetAvatarPlusV;
    public String docid;
    public String mediaId;
    public String docTitle;
    public String docPublishTime;
    public List<Double> defFee;
}

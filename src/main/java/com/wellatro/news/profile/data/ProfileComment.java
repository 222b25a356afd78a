package com.wellatro.news.profile.data;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import unnamed.ListItem2;

/**
 * A comment of a user's profile feed: the comment itself, the document it is on, and the comment
 * it replies to (reply_info) or is part of (comment_info, rootCommentId).
 */
public class ProfileComment extends Comment implements ListItem2 {
    private static final long serialVersionUID = 1L;

    public String docId;
    public String commentId;
    public String rootCommentId = "";
    public ContentCard doc_info;
    public Comment reply_info;
    public Comment comment_info;
    public ProfileInfo profileInfo;

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    /** The comment's own id. */
    @Override
    public String getUniqueIdentify() {
        return commentId;
    }

    /**
     * A reply whose thread lost its comment: it has a root, and the comment it is part of, or
     * (for an ordinary comment) the one it replies to, is gone.
     */
    public boolean isAncestorDeleted() {
        return !TextUtils.isEmpty(rootCommentId) && (comment_info == null || reply_info == null && !"answer".equals(type) && !"answer_reply".equals(type));
    }
}

/*
 * Presents either an older ProfileComment or a NewProfileComment through one list-item interface.
 * Each setter stores its comment and clears the other, so the setters leave at most one set; every
 * accessor checks the older form first, then the new one, and returns a fallback such as an empty
 * string, 0, null or "normal" when neither is set. The two forms differ in how replies, comment
 * info and counts are read, which the accessors below reconcile.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.data.ProfileComment;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileInfo;

public class ProfileCommentWrapper implements ListItem2 {

    /**
     * Public fields, so code can bypass the setters and set both; the getters then read only
     * profileComment.
     */
    public ProfileComment profileComment;
    public NewProfileComment newProfileComment;

    public void setProfileComment(ProfileComment profileComment) {
        this.profileComment = profileComment;
        this.newProfileComment = null;
    }

    public void setNewProfileComment(NewProfileComment newProfileComment) {
        this.profileComment = null;
        this.newProfileComment = newProfileComment;
    }

    public int getLikeCount() {
        if (profileComment != null) {
            return profileComment.likeCount;
        } else if (newProfileComment != null) {
            return newProfileComment.likeCount;
        }
        return 0;
    }

    /**
     * Writes through to the wrapped comment; does nothing when neither form is set.
     */
    public void setLikeCount(int likeCount) {
        if (profileComment != null) {
            profileComment.likeCount = likeCount;
        } else if (newProfileComment != null) {
            newProfileComment.likeCount = likeCount;
        }
    }

    public String getDocId() {
        if (profileComment != null) {
            return profileComment.docId;
        } else if (newProfileComment != null) {
            return newProfileComment.docId;
        }
        return "";
    }

    public String getCommentId() {
        if (profileComment != null) {
            return profileComment.commentId;
        } else if (newProfileComment != null) {
            return newProfileComment.commentId;
        }
        return "";
    }

    /**
     * The older form takes the id from reply_info, giving an empty string when it is absent.
     */
    public String getReplyId() {
        if (profileComment != null) {
            return profileComment.reply_info == null ? "" : profileComment.reply_info.id;
        } else if (newProfileComment != null) {
            return newProfileComment.replyId;
        }
        return "";
    }

    public String getContent() {
        if (profileComment != null) {
            return profileComment.comment;
        } else if (newProfileComment != null) {
            return newProfileComment.commentContent;
        }
        return "";
    }

    public String getRootCommentId() {
        if (profileComment != null) {
            return profileComment.rootCommentId;
        } else if (newProfileComment != null) {
            return newProfileComment.rootCommentId;
        }
        return "";
    }

    public ContentCard getDocInfo() {
        if (profileComment != null) {
            return profileComment.doc_info;
        } else if (newProfileComment != null) {
            return newProfileComment.docInfo;
        }
        return null;
    }

    public Comment getReplyInfo() {
        if (profileComment != null) {
            return profileComment.reply_info;
        } else if (newProfileComment != null) {
            return newProfileComment.replyInfo;
        }
        return null;
    }

    /**
     * The two forms decide differently: the older one by a present reply_info, the new one by a
     * non-empty rootCommentId that differs from replyId, so root "a" with reply "b" counts as a
     * reply while equal ids do not.
     */
    public boolean hasReply() {
        if (profileComment != null) {
            return profileComment.reply_info != null;
        } else if (newProfileComment != null) {
            return !StringUtils.isEmpty(newProfileComment.rootCommentId) && !newProfileComment.rootCommentId.equals(newProfileComment.replyId);
        }

        return false;
    }

    /**
     * The older form falls back to the ProfileComment itself when comment_info is null.
     */
    public Comment getCommentInfo() {
        if (profileComment != null) {
            return profileComment.comment_info == null ? profileComment : profileComment.comment_info;
        } else if (newProfileComment != null) {
            return newProfileComment.commentInfo;
        }

        return null;
    }

    public String getDate() {
        if (profileComment != null) {
            return profileComment.date;
        } else if (newProfileComment != null) {
            return newProfileComment.date;
        }

        return "";
    }

    /**
     * Defaults to "normal" when no comment is set.
     */
    public String getType() {
        if (profileComment != null) {
            return profileComment.type;
        } else if (newProfileComment != null) {
            return newProfileComment.type;
        }

        return "normal";
    }

    /**
     * For the new form, replies report replyN, otherwise the commentInfo count, or 0 without
     * commentInfo.
     */
    public int getCommentCount() {
        if (profileComment != null) {
            return profileComment.commentCount;
        } else if (newProfileComment != null) {
            return hasReply() ? newProfileComment.replyN : newProfileComment.commentInfo == null ? 0 : newProfileComment.commentInfo.commentCount;
        }

        return 0;
    }

    public boolean isAncestorDeleted() {
        if (profileComment != null) {
            return profileComment.isAncestorDeleted();
        } else if (newProfileComment != null) {
            return newProfileComment.isAncestorDeleted();
        }

        return false;
    }

    /**
     * The older form yields a new Card carrying only its docId on each call; the new form returns
     * the NewProfileComment object itself.
     */
    public Card toCard() {
        if (profileComment != null) {
            Card card = new Card();
            card.id = profileComment.docId;
            return card;
        } else if (newProfileComment != null) {
            return newProfileComment;
        }

        return null;
    }

    /**
     * The older form reads its own mCommentUtk; the new form reads utk from its profileInfo.
     */
    public String getUtk() {
        if (profileComment != null) {
            return profileComment.mCommentUtk;
        } else if (newProfileComment != null) {
            return newProfileComment.profileInfo.utk;
        }

        return null;
    }

    /**
     * Fixed value, whatever comment is wrapped.
     */
    public String getPageType() {
        return "profile_comment";
    }

    /**
     * ListItem2
     */

    @Override
    public ProfileInfo getProfileInfo() {
        // ListItem2 calls delegate to whichever form is set, returning null when neither is.
        if (profileComment != null) {
            return profileComment.getProfileInfo();
        } else if (newProfileComment != null) {
            return newProfileComment.getProfileInfo();
        }

        return null;
    }

    @Override
    public String getUniqueIdentify() {
        if (profileComment != null) {
            return profileComment.getUniqueIdentify();
        } else if (newProfileComment != null) {
            return newProfileComment.getUniqueIdentify();
        }

        return null;
    }

}

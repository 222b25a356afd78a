/*
 * Holds one comment from a user's profile feed together with the document it was posted on, built
 * from JSON by fromJson. Parsing fills the base Card fields, the author info, the document and the
 * comment fields. The document is read as News, as ComicAlbum for comic documents, and keeps its
 * raw JSON for audio. When comment_info is absent, a Comment is assembled from the top-level
 * fields. isAncestorDeleted reads the parsed root, reply and type fields.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;

import org.json.JSONObject;

import unnamed.ListItem2;
import unnamed.ProfileInfoParser;

@NBSInstrumented
public class NewProfileComment extends Card implements ListItem2 {
    private static final long serialVersionUID = 1L;

    public String docId;

    public ContentCard docInfo;

    // e.g. "normal"/"answer"/"answer_reply"
    public String type;

    public String commentId;

    public String commentContent;

    public int likeCount;

    public int commentCount;

    public Comment commentInfo;

    public Comment replyInfo;

    public ProfileInfo profileInfo;

    public String replyId;

    public int replyN;

    /**
     * fromJson overwrites this with optString, which yields an empty string when root_comment_id
     * is missing, so empty also means no root.
     */
    public String rootCommentId = "";

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static NewProfileComment fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewProfileComment card = new NewProfileComment();
        Card.fromJson(card, json);

        card.profileInfo = ProfileInfoParser.parse(card, json);
        card.docId = json.optString("docid");

        card.docInfo = News.fromJSON(json.optJSONObject("doc_info"));
        // Comic documents are parsed again from the same object as ComicAlbum, replacing the News.
        // The comic check is case-sensitive while the audio check is not, and audio keeps the
        // whole doc_info string in fullJsonContent.
        if ("comic".equals(card.docInfo.cType)) {
            card.docInfo = ComicAlbum.fromJSON(json.optJSONObject("doc_info"));
        } else if ("audio".equalsIgnoreCase(card.docInfo.cType) && json.optJSONObject("doc_info") != null) {
            card.docInfo.fullJsonContent = NBSJSONObjectInstrumentation.toString(json.optJSONObject("doc_info"));
        }
        card.type = json.optString("type", "normal");
        card.commentId = json.optString("comment_id");
        card.commentContent = json.optString("comment");
        card.likeCount = json.optInt("like");
        // This is the document's comment count, not a count of replies to this comment.
        card.commentCount = card.docInfo.commentCount;
        card.rootCommentId = json.optString("root_comment_id");
        card.replyInfo = Comment.fromJSON(json.optJSONObject("reply_info"));
        card.commentInfo = Comment.fromJSON(json.optJSONObject("comment_info"));
        // Overrides any date that Card.fromJson set in the first step.
        card.date = json.optString("createAt");
        // Without comment_info, the Comment is built from the top-level comment fields with a zero
        // comment count and the author's name, so commentInfo is non-null after parsing.
        if (card.commentInfo == null) {
            card.commentInfo = new Comment();
            card.commentInfo.id = card.commentId;
            card.commentInfo.comment = card.commentContent;
            card.commentInfo.likeCount = card.likeCount;
            card.commentInfo.commentCount = 0;
            card.commentInfo.nickname = card.profileInfo.getName();
        }
        card.profileInfo.feedId = card.commentId;
        card.replyId = json.optString("_id");
        card.replyN = json.optInt("reply_n");
        return card;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    /**
     * Because && binds tighter than ||, the test reads: a root id exists, and either commentInfo
     * is missing or replyInfo is missing on a type other than answer and answer_reply. For root
     * "r1", no reply_info and type "normal" it is true; with type "answer" or an empty root it is
     * false.
     */
    public boolean isAncestorDeleted() {
        return !TextUtils.isEmpty(rootCommentId) && (commentInfo == null || replyInfo == null && !"answer".equals(type) && !"answer_reply".equals(type));
    }
}

/*
 * Wraps one comment's user actions around a CommentDetailHelper. bind stores the comment, card and
 * doc id, and each action method reads that bound state, sends analytics and a UserActionReporter
 * record, then hands off to the helper or starts another screen. Until bind runs, the comment is
 * null, so the reply, menu, profile and local-like paths do nothing or return false. Doc ids come
 * from the bound docId first and the bound card's id second, while getCard alone falls back to the
 * helper's card.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CommentActions {
    private final View itemView;
    private final Context context;
    private final CommentDetailHelper actions;
    /**
     * Bound state, overwritten on each bind call; any of the three may be null or empty.
     */
    private Comment comment;
    private Card card;
    private String docId;


    private CommentActions(View itemView, CommentDetailHelper actions) {
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.actions = actions;
    }

    public static CommentActions create(View itemView, CommentDetailHelper actions) {
        return new CommentActions(itemView, actions);
    }

    /**
     * Overwrites all three fields, so binding a null card makes getCard fall back to the helper's
     * card from then on.
     */
    public void bind(Comment comment, Card card, String docId) {
        this.comment = comment;
        this.card = card;
        this.docId = docId;
    }

    public Comment getComment() {
        return comment;
    }

    public Card getCard() {
        return card == null ? actions.getCard() : card;
    }

    public void replyComment() {
        if (comment != null) {
            // Sends action 903 with the bound card's channel, group and impression ids, each
            // replaced by an empty string when no card is bound. It then opens the reply dialog,
            // whose hint is the comment_re string formatted with the commenter's nickname.
            Analytics.onEvent(context, "replyComment", "commentIcon");
            ContentValues contentValues = null;
            // Source type 5 tags the click with click_source=from_push; for any other source type,
            // null context values are passed.
            if (actions.getSourceType() == 5) {
                contentValues = new ContentValues();
                contentValues.put("click_source", "from_push");
            }
            new UserActionReporter.ActionBuilder(903)
                    .setPage(getPageId())
                    .setChannelId(card != null ? card.channelId : "")
                    .setChannelFromId(card != null ? card.channelFromId : "")
                    .setDocId(getDocId())
                    .setGroupId(card != null ? card.groupId : "")
                    .setGroupFromId(card != null ? card.groupFromId : "")
                    .setImpressionId(card != null ? card.impId : "")
                    .addContextValues(contentValues)
                    .send();
            actions.onWriteComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
        }
    }

    /**
     * Runs the same analytics, report and dialog steps as replyComment.
     */
    public void replyCommentFromIcon() {
        if (comment != null) {
            Analytics.onEvent(context, "replyComment", "commentIcon");
            ContentValues contentValues = null;
            if (actions.getSourceType() == 5) {
                contentValues = new ContentValues();
                contentValues.put("click_source", "from_push");
            }
            new UserActionReporter.ActionBuilder(903)
                    .setPage(getPageId())
                    .setChannelId(card != null ? card.channelId : "")
                    .setChannelFromId(card != null ? card.channelFromId : "")
                    .setDocId(getDocId())
                    .setGroupId(card != null ? card.groupId : "")
                    .setGroupFromId(card != null ? card.groupFromId : "")
                    .setImpressionId(card != null ? card.impId : "")
                    .addContextValues(contentValues)
                    .send();
            actions.onWriteComment(comment, context.getString(R.string.comment_re, comment.nickname), "CommentDetailActivity_dialog", false);
        }
    }

    private int getPageId() {
        // Only a Context that implements PageEnumProvider reports its page id; any other Context
        // reports 0.
        return context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
    }

    public void showComment() {
        // Opens the menu at position 0 and passes whether the comment is the user's own.
        if (comment != null)
            actions.showCommentMenu(itemView, 0, comment, comment.mine, getDocId());
    }

    public void showCommentMenu() {
        if (comment != null)
            actions.showCommentMenu(itemView, 0, comment, comment.mine, getDocId());
    }

    public void openProfileFromClick() {
        openProfile(comment);
    }

    public void openProfile(Comment comment) {
        // Does nothing unless the comment has a non-empty user token. A token equal to the cached
        // account's marks the user's own profile (action 910, showProfile event); any other token
        // reports 913 and showProfileGuest.
        if (comment != null && !TextUtils.isEmpty(comment.mCommentUtk) && context != null) {
            int actionId = 913;
            String analyticsId = "showProfileGuest";
            if (TextUtils.equals(comment.mCommentUtk, GlobalDataCache.getInstance().getAccount().utk)) {
                actionId = 910;
                analyticsId = "showProfile";
            }
            Analytics.onPageEvent(context, analyticsId, getPageId());
            new UserActionReporter.ActionBuilder(actionId)
                    .setPage(getPageId())
                    .send();

            ProfileFeedActivityV2.launchActivity(context, comment.mCommentUtk);
        }
    }

    public boolean canLike() {
        // Returns whatever the helper's likeComment returns for the bound comment; the view holder
        // redraws the like state when this is true.
        return actions.likeComment(comment);
    }

    public boolean canDislike() {
        return actions.dislikeComment(comment);
    }

    public boolean isLikedLocally() {
        // Needs a doc id, from either the bound docId or the bound card's id, before the database
        // lookup. For example, with docId empty and card.id "c1", the lookup uses ("c1",
        // comment.id).
        return comment != null && (!TextUtils.isEmpty(docId) || (card != null && !TextUtils.isEmpty(card.id)))
                && HipuDBUtil.isCommentLiked(getDocId(), comment.id);
    }

    public boolean hasSourceArticle() {
        // True only when the comment has a root and the database holds a liked record for the pair
        // of root id and comment id.
        return comment != null && comment.root != null &&
                HipuDBUtil.isReplyLiked(comment.root.id, comment.id);
    }


    public void openAlbumPage() {
        // The card of the entry: setData's, or the presenter fallback in getCard.
        Card card = getCard();
        if (context != null && card != null) {
            MediaReportElement mediaReportElement = new MediaReportElement().fromAudioCard(card).actionSrc(4);
            XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, mediaReportElement);
        }
    }

    public void openComicPage() {
        // The bound docId must be non-empty, yet the comic is opened by the card's own docid and
        // title.
        Card card = getCard();
        if (context != null && !TextUtils.isEmpty(docId) && card != null) {
            ComicNavigator.openComicAlbumByDocid(context, card.docid, card.title, false, -1, false);
        }
    }

    public void openArticlePage() {
        // Uses the bound docId only, without the card-id fallback. A gallery card opens in gallery
        // page mode, and action 26 is then reported with the same card fields as a reply.
        if (context != null && !TextUtils.isEmpty(docId)) {
            NewsIntentBuilder newsIntentBuilder = new NewsIntentBuilder(context);
            newsIntentBuilder.setDocId(docId);
            if (card != null && Card.PageType.PictureGallery == card.getPageType()) {
                newsIntentBuilder.setPageType(Card.PageType.PictureGallery);
            }
            NewsActivity.launch(newsIntentBuilder.build());
            Analytics.onEvent(context, "clickDoc", "commentDetailArticleEntrance");

            ContentValues contentValues = null;
            if (actions.getSourceType() == 5) {
                contentValues = new ContentValues();
                contentValues.put("click_source", "from_push");
            }
            new UserActionReporter.ActionBuilder(26)
                    .setPage(getPageId())
                    .setChannelId(card != null ? card.channelId : "")
                    .setChannelFromId(card != null ? card.channelFromId : "")
                    .setDocId(getDocId())
                    .setGroupId(card != null ? card.groupId : "")
                    .setGroupFromId(card != null ? card.groupFromId : "")
                    .setImpressionId(card != null ? card.impId : "")
                    .addContextValues(contentValues)
                    .send();
        }
    }

    public void refreshComment() {
        actions.refresh();
    }

    private String getDocId() {
        // Reads the bound card field rather than getCard, so the helper's fallback card never
        // supplies the id; with neither set, the result is an empty string.
        return !TextUtils.isEmpty(docId) ? docId :
                (card != null ? card.id : "");
    }
}

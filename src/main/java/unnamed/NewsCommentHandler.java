/*
 * Handles comment actions on News cards: a click opens the card through the base handler and then
 * reports event 2502, a like is stored locally and sent in the background, and the first amazing
 * comment is picked for display. Every report carries card 1047 and the context's page enum, or 0.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsCommentHandler extends BaseCardHandler {
@Override
public void onCardClick(Card card) {
// The card must be a News.
reportCardClick((News) card);
}
public static NewsCommentHandler create() {
return new NewsCommentHandler();
}
public Comment likeComment(News news, Comment comment) {
if ((comment == null) || (news == null)) {
return null;
}
// Own comments can't be liked: a toast shows and null is returned.
if (CommentUtils.isOwnComment(comment.mCommentUtk)) {
ToastUtil2.show(CommentUtils.getBlockedMessage(), false);
return null;
}
// A like already stored locally returns the comment unchanged with no request, so repeated taps
// count once.
if (HipuDBUtil.isCommentLiked(news.id, comment.id)) {
return comment;
}
// The like is stored and the count raised at once, before the background request completes; the
// empty observer means its result is not used.
HipuDBUtil.addCommentLike(news.id, comment.id);
new CommentLikeUseCase(Schedulers.io(),
AndroidSchedulers.mainThread()).execute(CommentActionParams.builder().withCard(news).withParentComment(comment).build(), new CallbackObserver<CommentActionResult>() {});
comment.likeCount++;
return comment;
}
public void reportComment(News news) {
reportEvent(902, news);
}
public Comment getAmazingComment(News news) {
if (news == null) {
return null;
}
List<Comment> amazingCommentList = news instanceof News ? ((News) news).amazingComments : null;
if ((amazingCommentList == null) || (amazingCommentList.isEmpty())) {
return null;
}
// Only the first amazing comment is considered; a blank one yields null even if later ones exist.
Comment comment = amazingCommentList.get(0);
if ((comment == null) || StringUtils.isBlank(comment.comment)) {
return null;
}
// Event 3261 is sent each time a comment is returned.
new UserActionReporter.ActionBuilder(3261).send();
return comment;
}
public void reportCardClick(News news) {
// Calls the base onCardClick, not this class's override, so the card opens without recursing back
// here.
super.onCardClick(news);
reportEvent(2502, news);
}
private void reportEvent(int eventId, Card card) {
// The page enum is read fresh from the context here, defaulting to 0.
int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
new UserActionReporter.ActionBuilder(eventId)
.setPage(pageEnumId)
.setCard(1047)
.setDocId(card != null ? card.id : "")
.send();
}
}

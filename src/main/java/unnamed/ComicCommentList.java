/*
 * Builds the flat item lists that a comic detail page renders. Every list begins with the same
 * album info card, followed by section markers and, for comments, headed groups of wrapped
 * comments. The static markers are single shared objects that appear in every list and every
 * instance. Each instance stores the hot and latest comments it last rendered, along with a
 * hasMore flag. Paging, adding and removing comments all rebuild the whole list from those stored
 * copies through buildCommentItems.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComicCommentList {

    /**
     * The first argument of each CardWrapper is its card type number. These wrappers are shared by
     * every instance, so the same object appears in many lists.
     */
    public static CardWrapper divider = new CardWrapper(21, null);

    public static CardWrapper moreCommentsHint = new CardWrapper(41, null);

    /**
     * The header text is read from resources when this class is first loaded.
     */
    public static CardWrapper myCommentsHeader = new CardWrapper(18,
            new CommentHeaderItem(ResourceUtils.getStringById(R.string.comic_my_comments),
                    R.drawable.shape_vertical_rectangle_ffbe43, -1));

    public static CardWrapper allCommentsHeader = new CardWrapper(18,
            new CommentHeaderItem(ResourceUtils.getStringById(R.string.comic_all_comments),
                    R.drawable.shape_vertical_rectangle_ffbe43, -1));

    public static CardWrapper noCommentsPlaceholder = new CardWrapper(20, null);

    public static CardWrapper recommendFooter = new CardWrapper(24, null);

    public static CardWrapper chapterListHeader = new CardWrapper(42, null);

    public static CardWrapper govRestrictedNotice = new CardWrapper(53, null);

    public static CardWrapper commentSectionTitle = new CardWrapper(56, null);

    private List<Comment> hotComments;

    private List<Comment> latestComments;

    private boolean hasMore;

    private CardWrapper albumInfoItem;

    private ComicAlbum album;

    public ComicCommentList(ComicAlbum album) {
        this.album = album;
        hotComments = new ArrayList<>();
        latestComments = new ArrayList<>();
        // Created once per instance, so every list that this instance builds starts with the same
        // wrapper object.
        albumInfoItem = new CardWrapper(55, album);
    }

    public List<Object> buildAlbumItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumInfoItem);
        items.add(divider);
        return items;
    }

    public List<Object> buildCommentItems(List<Comment> hotComments,
                                          boolean hasMoreHotComments, List<Comment> latestComments) {
        // The stored lists are cleared before being refilled from the arguments. Callers pass
        // copies from the copy helpers, so this clearing does not empty their own arguments.
        clearComments();

        List<Object> items = new ArrayList<>();
        items.add(albumInfoItem);
        items.add(commentSectionTitle);

        // With no comments at all, the list is info, section title, all comments header, then
        // either the restricted notice or the empty placeholder.
        if ((hotComments == null || hotComments.isEmpty())
                && (latestComments == null || latestComments.isEmpty())) {
            // 没有数据
            items.add(allCommentsHeader);
            if (isGovRestricted()) {
                items.add(govRestrictedNotice);
            } else {
                items.add(noCommentsPlaceholder);
            }
        } else {
            // 有数据
            if (hotComments != null && !hotComments.isEmpty()) {
                items.add(myCommentsHeader);
                items.addAll(toCommentItems(hotComments));
                if (hasMoreHotComments) {
                    items.add(moreCommentsHint);
                }
                this.hotComments.addAll(hotComments);
            }
            if (latestComments != null && !latestComments.isEmpty()) {
                items.add(allCommentsHeader);
                items.addAll(toCommentItems(latestComments));
                this.latestComments.addAll(latestComments);
            }
        }

        // Stored even when there are no hot comments, and reused by later rebuilds that are not
        // given a new flag.
        this.hasMore = hasMoreHotComments;

        return items;
    }

    /**
     * This builder and the two below do not touch the stored comments or hasMore.
     */
    public List<Object> buildChapterListItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumInfoItem);
        items.add(chapterListHeader);
        return items;
    }

    public List<Object> buildGovRestrictedItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumInfoItem);
        items.add(commentSectionTitle);
        items.add(govRestrictedNotice);
        return items;
    }

    public List<Object> buildRecommendItems() {
        List<Object> items = new ArrayList<>();
        items.add(albumInfoItem);
        items.add(commentSectionTitle);
        items.add(recommendFooter);
        return items;
    }

    /**
     * Stored hot comments come first and the new ones follow: stored [a, b] plus [c] gives [a, b,
     * c]. The argument list is changed in place. An empty argument (a last, empty page) keeps the
     * stored ones; a null one leaves the hot section empty after the rebuild.
     */
    public List<Object> prependHotComments(List<Comment> hotCommentsToAdd, boolean hasMore) {
        if (hotCommentsToAdd != null) {
            hotCommentsToAdd.addAll(0, this.hotComments);
        }

        // A copy is passed because buildCommentItems clears the stored latest list before reading
        // its argument.
        List<Object> list = buildCommentItems(hotCommentsToAdd, hasMore, copyLatestComments());
        return list;
    }

    /**
     * Same ordering as for hot comments: stored latest ones first, then the argument's (an empty
     * one keeps the stored ones). The stored hasMore flag is kept.
     */
    public List<Object> prependLatestComments(List<Comment> latestCommentsToAdd) {
        if (latestCommentsToAdd != null) {
            latestCommentsToAdd.addAll(0, this.latestComments);
        }

        List<Object> list = buildCommentItems(copyHotComments(), hasMore, latestCommentsToAdd);
        return list;
    }

    /**
     * The new comment goes at the end of the hot list, even when that list was empty.
     */
    public List<Object> addComment(Comment comment) {
        List<Comment> comments = copyHotComments();
        comments.add(comment);

        List<Object> list = buildCommentItems(comments, hasMore, copyLatestComments());
        return list;
    }

    public List<Object> removeComment(Comment comment) {
        // The hot list is searched first, and the latest list only if nothing was removed there.
        if (!removeCommentFrom(hotComments, comment)) {
            removeCommentFrom(latestComments, comment);
        }

        List<Object> list = buildCommentItems(copyHotComments(), hasMore, copyLatestComments());
        return list;
    }

    private boolean removeCommentFrom(List<Comment> comments, Comment deleteComment) {
        // A comment with a parent is matched only among each top-level comment's replies. One
        // without a parent is matched only among top-level comments. In both cases only the first
        // match by id is removed.
        boolean isReplyLevel = deleteComment.parent != null;

        for (Iterator<Comment> outIter = comments.iterator(); outIter.hasNext(); ) {
            Comment current = outIter.next();
            if (!isReplyLevel && StringUtils.equals(current.id, deleteComment.id)) {
                outIter.remove();
                return true;
            }

            if (!isReplyLevel || current.replies == null) {
                continue;
            }

            for (Iterator<Comment> innerIter = current.replies.iterator(); innerIter.hasNext(); ) {
                Comment current2 = innerIter.next();
                if (StringUtils.equals(current2.id, deleteComment.id)) {
                    // This changes the replies list of a stored Comment object in place, so the
                    // change shows wherever that object is also held.
                    innerIter.remove();
                    return true;
                }
            }
        }

        return false;
    }

    private List<Comment> copyHotComments() {
        List<Comment> comments = new ArrayList<>();
        if (!hotComments.isEmpty()) {
            comments.addAll(hotComments);
        }
        return comments;
    }

    private List<Comment> copyLatestComments() {
        List<Comment> comments = new ArrayList<>();
        if (!latestComments.isEmpty()) {
            comments.addAll(latestComments);
        }
        return comments;
    }

    private CardWrapper toCommentItem(Comment comment) {
        // Card type 16 wraps a single comment.
        return new CardWrapper(16, comment);
    }

    private List<Object> toCommentItems(List<Comment> comments) {
        List<Object> commentItems = new ArrayList<>();
        for (Comment comment : comments) {
            commentItems.add(toCommentItem(comment));
        }
        return commentItems;
    }

    private boolean isGovRestricted() {
        if (album.isGov) {
            return true;
        }
        return false;
    }

    private void clearComments() {
        this.hotComments.clear();
        this.latestComments.clear();
    }
}

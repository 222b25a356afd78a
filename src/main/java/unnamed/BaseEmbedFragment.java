/*
 * Embed fragments act as their own embed delegate for the comment list.
 */
package unnamed;

public abstract class BaseEmbedFragment<T extends ContentHolder> extends CommentListFragment<T> implements EmbedContentDelegate {

    @Override
    protected EmbedContentDelegate createEmbedDelegate() {
        return this;
    }
}

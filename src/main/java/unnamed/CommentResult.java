/*
 * An immutable page of comments that can only be made through its Builder. Any field the builder
 * never sets keeps the Java default: null lists, a sortType of 0 and false flags. The lists are
 * held by reference, so the result and the builder share them.
 */
package unnamed;

import com.wellatro.news.data.Comment;

import java.util.List;

/**
 * A page of a document's comments: the hot comments and the normal comments, the sort type, and
 * whether more hot comments (previous) and more normal comments (next) can be loaded.
 */
public class CommentResult {
    public final List<Comment> hotComments;
    public final List<Comment> normalComments;
    /**
     * This is 0 when the builder's sortType was never called.
     */
    public final int sortType;
    public final boolean hasPrevious;
    public final boolean hasNext;

    /**
     * Each field is read once when the result is built, so later builder calls do not change a
     * result that already exists.
     */
    private CommentResult(Builder builder) {
        hotComments = builder.hotComments;
        normalComments = builder.normalComments;
        sortType = builder.sortType;
        hasPrevious = builder.hasPrevious;
        hasNext = builder.hasNext;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns the builder so calls can be chained. build can run more than once, and
     * every result it makes shares the same list objects.
     */
    public static class Builder {
        private List<Comment> hotComments;
        private List<Comment> normalComments;
        private int sortType;
        private boolean hasPrevious;
        private boolean hasNext;

        public Builder hotComments(List<Comment> hotComments) {
            this.hotComments = hotComments;
            return this;
        }

        public Builder normalComments(List<Comment> normalComments) {
            this.normalComments = normalComments;
            return this;
        }

        public Builder sortType(int sortType) {
            this.sortType = sortType;
            return this;
        }

        public Builder hasPrevious(boolean hasPrevious) {
            this.hasPrevious = hasPrevious;
            return this;
        }

        public Builder hasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        public CommentResult build() {
            return new CommentResult(this);
        }
    }
}

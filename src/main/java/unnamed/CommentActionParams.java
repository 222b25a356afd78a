/*
 * Carries the input for comment actions, built through a fluent Builder. Paired setters keep an
 * object and its id in step: setting a card, parent comment or reply sets the matching id, and
 * setting an id creates a bare object holding it. The built value copies every Builder field.
 */
package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

public class CommentActionParams {

    public Card card;
    public Comment parentComment;
    public Comment replyTo;
    public String docId;
    public String cardId;
    public String commentId;
    public String replyId;
    public boolean anonymous;
    public boolean privateFlag;
    public double latitude;
    public double longitude;
    public String action;

    private CommentActionParams(Builder builder) {
        card = builder.card;
        cardId = builder.cardId;
        docId = builder.docId;
        parentComment = builder.parentComment;
        commentId = builder.commentId;
        replyTo = builder.replyTo;
        replyId = builder.replyId;
        anonymous = builder.anonymous;
        privateFlag = builder.privateFlag;
        latitude = builder.latitude;
        longitude = builder.longitude;
        action = builder.action;
    }

    /**
     * Compares case-insensitively, so "CANCEL" also matches; a null action gives false.
     */
    public boolean isCancel() {
        return "cancel".equalsIgnoreCase(action);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Unset fields keep Java defaults: null references, false flags and 0.0 coordinates.
     */
    public static final class Builder {
        private Card card;
        private Comment parentComment;
        private Comment replyTo;
        private String docId;
        private String cardId;
        private String commentId;
        private String replyId;
        private boolean anonymous;
        private boolean privateFlag;
        public String action;
        private double latitude;
        private double longitude;

        private Builder() {
        }

        /**
         * The id is taken from the card's docid field, while withCardId writes the id into the new
         * card's id field. A null card clears card but keeps any cardId set before.
         */
        public Builder withCard(Card val) {
            card = val;
            if (card != null) {
                cardId = val.docid;
            }
            return this;
        }

        /**
         * Replaces any card given earlier with a new Card holding only this id; between the card
         * setters, the later call wins.
         */
        public Builder withCardId(String val) {
            cardId = val;
            card = new Card();
            card.id = val;
            return this;
        }

        public Builder withDocId(String val) {
            docId = val;
            return this;
        }

        /**
         * A null comment clears the parent but leaves an earlier commentId.
         */
        public Builder withParentComment(Comment val) {
            parentComment = val;
            if (parentComment != null) {
                commentId = val.id;
            }
            return this;
        }

        /**
         * Overwrites any earlier parent comment with a new Comment whose id is this value.
         */
        public Builder withCommentId(String val) {
            commentId = val;
            parentComment = new Comment();
            parentComment.id = val;
            return this;
        }

        /**
         * Sets replyId from the reply's id; with null, the previous replyId stays.
         */
        public Builder withReplyTo(Comment val) {
            replyTo = val;
            if (replyTo != null) {
                replyId = val.id;
            }
            return this;
        }

        /**
         * Builds a new Comment holding only this id, replacing any earlier reply.
         */
        public Builder withReplyId(String val) {
            replyId = val;
            replyTo = new Comment();
            replyTo.id = replyId;
            return this;
        }

        public Builder withAnonymous(boolean val) {
            anonymous = val;
            return this;
        }

        public Builder withPrivate(boolean val) {
            privateFlag = val;
            return this;
        }

        public Builder withLocation(double lat, double lon) {
            latitude = lat;
            longitude = lon;
            return this;
        }

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public CommentActionParams build() {
            return new CommentActionParams(this);
        }
    }
}

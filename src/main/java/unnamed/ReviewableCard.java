package unnamed;

/**
 * Content a user posted, which is shown only after review: under review, passed or failed.
 */
public interface ReviewableCard {
    boolean isUnderReview();

    boolean isPassReview();

    boolean isReviewFailed();
}

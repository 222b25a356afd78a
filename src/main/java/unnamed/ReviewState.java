package unnamed;

/**
 * The review state of user content, as the server's "state" field gives it: 0 under review,
 * 1 passed, 2 failed. A missing state counts as passed.
 */
public class ReviewState {

    private static final int UNDER_REVIEW = 0;
    private static final int PASSED = 1;
    private static final int FAILED = 2;

    private final int state;

    public ReviewState(int state) {
        this.state = state;
    }

    /** The state of content the server gives none for. */
    public static int defaultState() {
        return PASSED;
    }

    public boolean isUnderReview() {
        return state == UNDER_REVIEW;
    }

    public boolean isPassReview() {
        return state == PASSED;
    }

    public boolean isReviewFailed() {
        return state == FAILED;
    }
}

/*
 * Holds whether the "newsfeed_comment_card" experiment shows comment cards. A config sets the
 * value, and a caller may override it.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class NewsfeedCommentCardExperiment implements Experiment {
    private boolean commentCard;

    @Override
    public String getKey() {
        return "newsfeed_comment_card";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Only a "comment" of exactly 1 enables cards; a missing key gives 0 and so false.
        commentCard = json.optInt("comment") == 1;
    }

    @Override
    synchronized public void reset() {
        commentCard = false;
    }

    synchronized public boolean isCommentCard() {
        return commentCard;
    }

    synchronized public void setCommentCard(boolean enabled) {
        // The override holds until the next parseConfig or reset.
        this.commentCard = enabled;
    }
}

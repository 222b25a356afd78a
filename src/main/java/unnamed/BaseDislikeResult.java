package unnamed;

import android.text.TextUtils;

/**
 * What the user told a dislike dialog: whether the card is disliked, and the reasons as a JSON
 * array of their texts.
 */
public class BaseDislikeResult {
    private boolean dislikeEnabled;
    private String reasonJson;

    public void setDislikeEnabled(boolean dislikeEnabled) {
        this.dislikeEnabled = dislikeEnabled;
    }

    public void setReasonJson(String reasonJson) {
        this.reasonJson = reasonJson;
    }

    /** True when at least one reason was chosen. */
    public boolean hasReasons() {
        return !TextUtils.isEmpty(reasonJson) && !"[]".equals(reasonJson);
    }

    /** The chosen reasons, as a JSON array of their texts. */
    public String getFeedbackText() {
        return reasonJson;
    }
}

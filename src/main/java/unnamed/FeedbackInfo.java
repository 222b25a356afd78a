package unnamed;

/**
 * What the user said about a card through its feedback (dislike) menu, or a plain click: whether
 * the card was disliked, the reason picked, the document and group it concerns, and whether the
 * result is reported and confirmed with a toast.
 */
public class FeedbackInfo {
    private boolean disliked;
    private boolean enabled = true;
    private boolean showToast = true;
    private String title;
    private String docId;
    private String sourceDocId;
    private String groupId;
    private String groupFromId;
    private String reasonId;
    private String reasonText;

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    /** A disabled feedback is not reported. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReportable() {
        return enabled;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setSourceDocId(String sourceDocId) {
        this.sourceDocId = sourceDocId;
    }

    public String getSourceDocId() {
        return sourceDocId;
    }

    public void setGroup(String groupId, String groupFromId) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    public boolean hasGroup() {
        return !isEmpty(groupId) || !isEmpty(groupFromId);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupFromId() {
        return groupFromId;
    }

    public void setReason(String reasonId, String reasonText) {
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    public boolean hasReason() {
        return !isEmpty(reasonId);
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonText() {
        return reasonText;
    }

    /** The reason as reported: its text. */
    public String getReason() {
        return reasonText;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

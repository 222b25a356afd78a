/*
 * Dislike result that also carries the selected reason codes as text.
 */
package unnamed;

public class AdDislikeResult extends BaseDislikeResult {
    private String reasons;

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }
}

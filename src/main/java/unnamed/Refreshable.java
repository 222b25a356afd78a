/*
 * Lets an implementer react when a like status has changed.
 */
package unnamed;

public interface Refreshable {
    void onLikeStatusChanged();
}

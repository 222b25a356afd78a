/*
 * Contract for something that supplies a bottom tab's data and reports whether it is visible.
 */
package unnamed;

public interface BottomTabProvider {
    boolean isVisible();
    BottomTabData getBottomTabData();
}

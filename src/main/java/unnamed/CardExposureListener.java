/*
 * Scroll listener that, on each scroll event, recomputes which ad views in the list are visible or
 * hidden and then runs the tracker's exposure reporting; scroll state changes are ignored.
 */
package unnamed;

public class CardExposureListener implements ScrollableList.ScrollListener {

    private final ExposureTracker exposureTracker = new ExposureTracker();

    CardExposureListener() {}

    @Override
    public void onScrollStateChanged(ScrollableList list, int newState) {
        // Do nothing
    }

    @Override
    public void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
        // Fills the tracker's two maps in place with a 0.0 threshold before reportExposures reads
        // them.
        ExposureUtil.updateExposure(list.getView(), exposureTracker.getVisibleAds(), exposureTracker.getHiddenAds(), 0.0);
        exposureTracker.reportExposures();
    }
}

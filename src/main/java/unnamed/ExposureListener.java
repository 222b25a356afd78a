/*
 * Receives the visible and invisible exposure items after each exposure check.
 */
package unnamed;

import java.util.TreeMap;

public interface ExposureListener {
  void onExposureChanged(TreeMap<Integer, ExposureUtil.ExposureItem> visibleItems, TreeMap<Integer, ExposureUtil.ExposureItem> invisibleItems);
}

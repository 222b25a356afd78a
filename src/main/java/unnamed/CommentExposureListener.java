/*
 * Reacts to each exposure update from the comment list in three steps. It switches the host
 * fragment's exposure tracking on or off depending on whether comments are on screen, drives the
 * ad report timers tagged on item views, and sends a one-time novel report. The host's visible
 * flag is shared with this listener, which keeps its own active flag so that resumeExpose and
 * pauseExpose each run once per transition.
 */
package unnamed;

import com.wellatro.news.R;

import java.util.Map;
import java.util.TreeMap;

public class CommentExposureListener implements ExposureListener {
  private final NewsContentFragment host;
  /**
   * True between an activate that resumed exposure and the next deactivate that paused it.
   */
  private boolean active;

  public CommentExposureListener(NewsContentFragment host) {
    this.host = host;
  }

  @Override
  public void onExposureChanged(TreeMap<Integer, ExposureUtil.ExposureItem> visibleItems, TreeMap<Integer, ExposureUtil.ExposureItem> invisibleItems) {
    updateCommentState(visibleItems, invisibleItems);

    reportAdExposure(visibleItems, invisibleItems);

    reportNovelExposure(visibleItems);
  }

  private void updateCommentState(TreeMap<Integer, ExposureUtil.ExposureItem> visibleItems, TreeMap<Integer, ExposureUtil.ExposureItem> invisibleItems) {
    if (visibleItems.isEmpty()) {
      deactivate();
      return;
    }

    //Determines whether the first visible item is comment content
    ExposureUtil.ExposureItem firstItem = visibleItems.firstEntry().getValue();
    boolean top = ExposureUtil.isType("commentContent", firstItem);

    // When the list starts with comment content and the host is already visible, nothing changes.
    if (top) {
      if (!host.visible) {
        activate();
      } else return;

      /*
      * Otherwise activate once a comment item is fully exposed,
      * and deactivate when no comment item is visible.
      * */
    } else {
      ExposureUtil.ExposureItem exposureItem = ExposureUtil.findFirstOfType("comment", visibleItems);
      // Only a fully exposed comment activates. A partly visible one leaves the state as it is,
      // and deactivation happens only when no comment item is visible at all.
      boolean isActive = (exposureItem != null && exposureItem.exposedPercent >= 100);
      if (isActive) {
        activate();
      } else if (exposureItem == null) {
        deactivate();
      }
    }
  }

  private void activate() {
    host.visible = true;
    if (!active) {
      active = true;
      host.resumeExpose();
    }
  }

  private void deactivate() {
    // Both flags must be set, so a deactivate after host.visible was cleared elsewhere does not
    // pause a second time.
    if (host.visible && active) {
      host.pauseExpose();
      host.visible = false;
      active = false;
    }
  }

  /**
   * Update the ad view reports
   */
  private static void reportAdExposure(Map<Integer, ExposureUtil.ExposureItem> visibleItems, Map<Integer, ExposureUtil.ExposureItem> invisibleItems) {
    for (ExposureUtil.ExposureItem item : visibleItems.values()) {
      if (item != null && item.view != null) {
        Object object = item.view.getTag(R.id.ad_view_report);
        if (object instanceof AdReportTracker) {
          AdReportTracker report = (AdReportTracker) object;
          // The configured duration is multiplied by 1000 before it is passed in, so a setting of
          // 2 becomes 2000.
          report.setExposureTime(AdConfig2.getInstance().getExposeDurationSeconds() * 1000);

          // The half-visible timer starts only above 50 percent, so an item at exactly 50 cancels
          // it. Any positive exposure, say 30 percent, still starts the visible timer below.
          if (item.exposedPercent > 50) {
            report.startHalfVisibleTimer(1000);
          } else {
            report.cancelHalfVisibleTimer();
          }

          if (item.exposedPercent > 0) {
            report.startVisibleTimer();
            report.onVisible();
          } else {
            report.cancelVisibleTimer();
          }
        }
      }
    }

    for (ExposureUtil.ExposureItem item : invisibleItems.values()) {
      if (item != null && item.view != null) {
        Object object = item.view.getTag(R.id.ad_view_report);
        if (object instanceof AdReportTracker) {
          ((AdReportTracker) object).stop();
        }
      }
    }
  }

  /**
   * report the novel exposure
   */
  private static void reportNovelExposure(Map<Integer, ExposureUtil.ExposureItem> visibleItems) {
    for (ExposureUtil.ExposureItem item : visibleItems.values()) {
      // The reported flag lives on the exposure item, so each item object sends action 3226 at
      // most once.
      if (!item.reported && !(item.exposedPercent <= 0) && item.view != null && item.view.getTag(com.wellatro.ad.R.id.expose_tag) != null && "novel".equals(item.view.getTag(com.wellatro.ad.R.id.expose_tag).toString())) {
        item.reported = true;
        new UserActionReporter.ActionBuilder(3226).setPage(34).send();
      }
    }
  }
}

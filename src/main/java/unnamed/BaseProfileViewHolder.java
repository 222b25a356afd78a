/*
 * Holds the state shared by a profile comment item's action views. Subclasses must call bind
 * before anything else, so that item, context and refreshData are set before their own code or any
 * click reads them.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.CallSuper;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class BaseProfileViewHolder {
  protected LifecycleOwner lifecycleOwner;

  protected Context context;
  protected ProfileCommentWrapper item;

  protected AdCardPresenter adapter;
  protected RefreshData refreshData;

  @CallSuper
  public void bind(ProfileCommentWrapper item, AdCardPresenter adapter) {
    this.adapter = adapter;
    this.refreshData = adapter.refreshData;
    this.context = adapter.context;
    this.item = item;
  }

  /**
   * Every subclass formats its count labels through this one helper.
   */
  protected String getCountText(int count) {
    return TextColorHelper.formatReadCount(count);
  }
}

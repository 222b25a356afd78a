/*
 * Keeps the visible and invisible item maps of a comment list and refreshes them at most once per
 * quiet period. Each checkExposure call pushes a timestamp into an RxJava stream debounced by 100
 * ms. Only the last call in a burst passes both maps to ExposureUtil.updateExposure on the main
 * thread and then notifies every listener with those same two maps. release tears the stream down,
 * and the next checkExposure builds it again.
 */
package unnamed;

import android.support.v4.util.ArraySet;

import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Description: For seeking item views' exposure info
 */
public class ItemExposeManager {
  private final TreeMap<Integer, ExposureUtil.ExposureItem> visibleItems = new TreeMap<>();
  private final TreeMap<Integer, ExposureUtil.ExposureItem> invisibleItems = new TreeMap<>();
  /**
   * An ArraySet, so adding the same listener twice registers it only once.
   */
  private Set<ExposureListener> listeners = new ArraySet<>();
  private Disposable subscription;
  private Observable<Long> scrollObservable;
  private final CommentListFragment<?> fragment;
  private final CommentRecyclerView recyclerView;
  private ObservableEmitter<Long> emitter;

  public ItemExposeManager(CommentListFragment<?> fragment, CommentRecyclerView recyclerView) {
    this.fragment = fragment;
    this.recyclerView = recyclerView;
  }

  public void addListener(ExposureListener listener) {
    listeners.add(listener);
  }

  public void removeListener(ExposureListener listener) {
    listeners.remove(listener);
  }

  public TreeMap<Integer, ExposureUtil.ExposureItem> getVisibleItems() {
    return visibleItems;
  }

  public void markExposureStart() {
    for (ExposureUtil.ExposureItem item : visibleItems.values()) {
      item.startTime = System.nanoTime();
    }
  }

  /**
   * Adds the time since markExposureStart to each visible item, so an end called 1.5 s after the
   * start adds 1500. It expects a start on the same items first.
   */
  public void markExposureEnd() {
    for (ExposureUtil.ExposureItem item : visibleItems.values()) {
      item.exposedMillis += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - item.startTime);
    }
  }

  public void checkExposure(boolean withReport) {
    if (LogUtils.isDebugEnabled()) {
      LogUtils.logWarning("ItemExposeManager", "findAllVisibleItemPosition = ");
    }

    if (scrollObservable == null) {
      // The emitter is captured at subscription, which is scheduled on the main thread, so it can
      // still be null right after creation; the onNext inside subscribe covers that first check.
      scrollObservable = Observable.create(new ObservableOnSubscribe<Long>() {
        @Override
        public void subscribe(ObservableEmitter<Long> e) {
          emitter = e;
          e.onNext(System.currentTimeMillis());
        }
      }).subscribeOn(AndroidSchedulers.mainThread());

      // throttleWithTimeout drops any value followed by another within 100 ms, so a burst of
      // scroll calls yields one update 100 ms after the last call.
      subscription = scrollObservable.throttleWithTimeout(100, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
              ExposureUtil.updateExposure(recyclerView, visibleItems, invisibleItems, 0);
              for (ExposureListener listener : listeners) {
                listener.onExposureChanged(visibleItems, invisibleItems);
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              if(LogUtils.isDebugEnabled()) {
                LogUtils.logWarning("ItemExposeManager", "Throwable = " + throwable.getMessage());
              }
            }
          });
    }

    if (emitter != null && !subscription.isDisposed()) {
      emitter.onNext(System.currentTimeMillis());
    }

    // The report runs right away, before the debounced update has refreshed the maps.
    if (withReport) {
      fragment.reportExposure(true);
    }
  }

  public void release() {
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
      subscription = null;
    }
    scrollObservable = null;
    emitter = null;
  }
}

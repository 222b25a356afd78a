/*
 * Supplies RefreshData from PushNewsModule.getRefreshData and rejects a null result with
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class PushNewsRefreshDataFactory implements Factory {
  /**
   * Module holding the list data from which RefreshData is derived.
   */
  private final PushNewsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PushNewsRefreshDataFactory(PushNewsModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and the module builds a new RefreshData; the component's
   * DoubleCheck keeps the first one.
   */
  public RefreshData provide() {
    return provideRefreshData(module);
  }

  public static RefreshData provideRefreshData(PushNewsModule instance) {
    return provideRefreshDataOrThrow(instance);
  }

  public static PushNewsRefreshDataFactory create(PushNewsModule module) {
    return new PushNewsRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshDataOrThrow(PushNewsModule instance) {
    // Throws NullPointerException with this message if getRefreshData returns null.
    return Preconditions.checkNotNull(instance.getRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

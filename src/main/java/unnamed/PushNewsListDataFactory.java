/*
 * Supplies the screen's PushNewsListData from PushNewsModule, returning the object the module was
 * constructed with, and rejects null with NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

public final class PushNewsListDataFactory implements Factory {
  /**
   * Holds the module, whose list data comes from the fragment's arguments.
   */
  private final PushNewsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PushNewsListDataFactory(PushNewsModule module) {
    this.module = module;
  }

  /**
   * In the component this is wrapped in DoubleCheck, so the presenter receives one list data
   * object.
   */
  public PushNewsListData provide() {
    return provideListData(module);
  }

  public static PushNewsListData provideListData(PushNewsModule instance) {
    return provideListDataOrThrow(instance);
  }

  public static PushNewsListDataFactory create(PushNewsModule module) {
    return new PushNewsListDataFactory(module);
  }

  public static PushNewsListData provideListDataOrThrow(PushNewsModule instance) {
    // Throws NullPointerException with this message if the module was built with null list data.
    return Preconditions.checkNotNull(instance.getPushNewsListData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

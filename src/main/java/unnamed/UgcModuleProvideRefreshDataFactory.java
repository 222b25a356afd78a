/*
 * Dagger factory that supplies RefreshData from a UgcModule; get goes through provideInstance to
 * provideRefreshData, which calls the module.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class UgcModuleProvideRefreshDataFactory implements Factory<RefreshData> {
  private final UgcModule module;

  public UgcModuleProvideRefreshDataFactory(UgcModule module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideInstance(module);
  }

  public static RefreshData provideInstance(UgcModule module) {
    return provideRefreshData(module);
  }

  public static UgcModuleProvideRefreshDataFactory create(UgcModule module) {
    return new UgcModuleProvideRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshData(UgcModule instance) {
    // Each get asks the module again, so consumers receive whatever getRefreshData returns on that
    // call; a null result throws with this message.
    return Preconditions.checkNotNull(instance.getRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

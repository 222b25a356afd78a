/*
 * Dagger factory exposing the module's Context. get() and provideContext() both end in
 * provideContextChecked(), which throws a NullPointerException on a null context instead of
 * handing null to the adapters and list views.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class MiguPageContextProvider implements Factory<Context> {
  private final MiguPageModule module;

  public MiguPageContextProvider(MiguPageModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(MiguPageModule module) {
    return provideContextChecked(module);
  }

  public static MiguPageContextProvider create(MiguPageModule module) {
    return new MiguPageContextProvider(module);
  }

  public static Context provideContextChecked(MiguPageModule module) {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

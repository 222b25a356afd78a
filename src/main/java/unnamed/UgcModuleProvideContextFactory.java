/*
 * Dagger factory that returns the context held by a UgcModule, going from get through
 * provideInstance to provideContext.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

public final class UgcModuleProvideContextFactory implements Factory<Context> {
  private final UgcModule module;

  public UgcModuleProvideContextFactory(UgcModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(UgcModule module) {
    return provideContext(module);
  }

  public static UgcModuleProvideContextFactory create(UgcModule module) {
    return new UgcModuleProvideContextFactory(module);
  }

  public static Context provideContext(UgcModule instance) {
    // A null context from the module fails here with this message instead of reaching a consumer.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

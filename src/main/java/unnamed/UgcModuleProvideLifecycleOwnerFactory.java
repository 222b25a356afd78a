/*
 * Dagger factory that supplies the UgcModule's context as a LifecycleOwner, going from get through
 * provideInstance to provideLifecycleOwner.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.arch.lifecycle.LifecycleOwner;

public final class UgcModuleProvideLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final UgcModule module;

  public UgcModuleProvideLifecycleOwnerFactory(UgcModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideInstance(module);
  }

  public static LifecycleOwner provideInstance(UgcModule module) {
    return provideLifecycleOwner(module);
  }

  public static UgcModuleProvideLifecycleOwnerFactory create(UgcModule module) {
    return new UgcModuleProvideLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideLifecycleOwner(UgcModule instance) {
    // The module's cast runs first, so a context that is not a LifecycleOwner fails with
    // ClassCastException before this null check.
    return Preconditions.checkNotNull(instance.getLifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

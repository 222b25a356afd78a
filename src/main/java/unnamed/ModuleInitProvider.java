/*
 * Dagger factory that builds a ModuleInitTask around the AccountManagerImpl taken from the
 * injected provider. Every get call asks the provider again and returns a new task, and the static
 * methods do the same work without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModuleInitProvider implements Factory {

  private final Provider<AccountManagerImpl> provider;

  @Override
  public Object get() {
    return provideModule();
  }

  public ModuleInitProvider(Provider<AccountManagerImpl> provider) {
    this.provider = provider;
  }

  public ModuleInitTask provideModule() {
    return createModule(provider);
  }

  public static ModuleInitTask createModule(Provider<AccountManagerImpl> provider) {
    return new ModuleInitTask(provider.get());
  }

  public static ModuleInitProvider newProvider(Provider<AccountManagerImpl> provider) {
    return new ModuleInitProvider(provider);
  }
}

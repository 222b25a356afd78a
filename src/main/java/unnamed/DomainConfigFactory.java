package unnamed;

import dagger.internal.Factory;

/**
 * Supplies the network module's domain set-up; create always returns the one shared factory and each get a new instance.
 */
public final class DomainConfigFactory implements Factory<LocalModuleCache> {
  private static final DomainConfigFactory instance = new DomainConfigFactory();

  public LocalModuleCache get() {
    return new LocalModuleCache();
  }

  public static DomainConfigFactory create() {
    return instance;
  }
}

/*
 * Dagger factory that reads the module's debug flag on every get, with no caching; get boxes the
 * boolean that provideIsDebug returns. An AppModule subclass that returns a changing value is
 * therefore seen afresh on each call.
 */
package unnamed;

import dagger.internal.Factory;

public final class AppProvideBooleanFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppProvideBooleanFactory(AppModule module) {
    this.module = module;
  }

  public Boolean get() {
    return provide(module);
  }

  public static Boolean provide(AppModule instance) {
    return provideIsDebug(instance);
  }

  public static AppProvideBooleanFactory create(AppModule module) {
    return new AppProvideBooleanFactory(module);
  }

  public static boolean provideIsDebug(AppModule instance) {
    return instance.isDebug();
  }
}

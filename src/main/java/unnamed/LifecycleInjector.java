/*
 * Writes a dispatcher into the application's lifecycleModuleManager field; AppComponent.inject
 * calls it with its memoized dispatcher.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public final class LifecycleInjector {
  public static void setLifecycleModuleManager(
      HipuApplication instance, LifecycleDispatcher lifecycleModuleManager) {
    instance.lifecycleModuleManager = lifecycleModuleManager;
  }
}

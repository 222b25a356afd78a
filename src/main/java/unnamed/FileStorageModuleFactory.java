package unnamed;

import android.app.Application;

import com.wellatro.beehive.ModuleInitStrategy;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the file storage module of the lifecycle set. Its settings (debug flag, application,
 * file suffix ".yddk") are fixed at construction; the app's storage paths themselves come from
 * CachePathUtil, so the module has nothing to initialise.
 */
public final class FileStorageModuleFactory implements Factory<ModuleLifecycle> {
  private final Provider<Boolean> isDebugProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<String> suffixProvider;

  public FileStorageModuleFactory(Provider<Boolean> isDebugProvider,
                                  Provider<Application> applicationProvider,
                                  Provider<String> suffixProvider) {
    this.isDebugProvider = isDebugProvider;
    this.applicationProvider = applicationProvider;
    this.suffixProvider = suffixProvider;
  }

  public ModuleLifecycle get() {
    return new AbstractModule() {
      @Override
      public ModuleInitStrategy getInitStrategy() {
        return ModuleInitStrategy.SYNC_INIT;
      }
    };
  }

  public static FileStorageModuleFactory create(Provider<Boolean> isDebugProvider,
                                                Provider<Application> applicationProvider,
                                                Provider<String> suffixProvider) {
    return new FileStorageModuleFactory(isDebugProvider, applicationProvider, suffixProvider);
  }
}

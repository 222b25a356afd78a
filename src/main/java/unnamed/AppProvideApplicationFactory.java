package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.app.Application;

/**
 * Reads the module's application on every get and passes it through Preconditions.checkNotNull with the non-null
 * message. b just calls get.
 */
public final class AppProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  public Application get() {
    return provide(module);
  }

  public static Application provide(AppModule instance) {
    return provideNonNullApplication(instance);
  }

  public static AppProvideApplicationFactory create(AppModule module) {
    return new AppProvideApplicationFactory(module);
  }

  public static Application provideNonNullApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Reads the suffix on each get through Preconditions.checkNotNull with the non-null message. b just calls get.
 */
public final class StorageSuffixFactory implements Factory<String> {
  private final StorageConfig module;

  public StorageSuffixFactory(StorageConfig module) {
    this.module = module;
  }

  public String get() {
    return provide(module);
  }

  public static String provide(StorageConfig instance) {
    return provideSuffixChecked(instance);
  }

  public static StorageSuffixFactory create(StorageConfig module) {
    return new StorageSuffixFactory(module);
  }

  public static String provideSuffixChecked(StorageConfig instance) {
    return Preconditions.checkNotNull(instance.getFileSuffix(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides ThemeChannelRepository instances through one shared factory object; each get builds a
 * new repository, so sharing one depends on the caller's memoizing provider.
 */
package unnamed;

import dagger.internal.Factory;

public final class ThemeChannelRepositoryFactory implements Factory {
  private static final ThemeChannelRepositoryFactory INSTANCE = new ThemeChannelRepositoryFactory();

  public ThemeChannelRepository get() {
    return newRepository();
  }

  public static ThemeChannelRepository newRepository() {
    return new ThemeChannelRepository();
  }

  public static ThemeChannelRepositoryFactory getInstance() {
    return INSTANCE;
  }
}

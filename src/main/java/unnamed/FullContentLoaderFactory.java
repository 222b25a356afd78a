/*
 * Supplies full-content loaders; one shared factory instance is kept, but every get() or create()
 * call returns a new loader.
 */
package unnamed;

import dagger.internal.Factory;

public final class FullContentLoaderFactory implements Factory {
  private static final FullContentLoaderFactory instance = new FullContentLoaderFactory();

  public FullContentLoader get() {
    return create();
  }

  public static FullContentLoader create() {
    return new FullContentLoader();
  }

  public static FullContentLoaderFactory getInstance() {
    return instance;
  }
}

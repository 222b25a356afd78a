/*
 * Stateless Dagger factory; its shared instance creates a new TrackListLoader per get, and the
 * component's DoubleCheck wrapper keeps one loader per component.
 */
package unnamed;

import dagger.internal.Factory;

public final class TrackListLoaderFactory implements Factory<TrackListLoader> {
  private static final TrackListLoaderFactory instance = new TrackListLoaderFactory();

  @Override
  public TrackListLoader get() {
    return newLoader();
  }

  public static TrackListLoader newLoader() {
    return new TrackListLoader();
  }

  public static TrackListLoaderFactory getInstance() {
    return instance;
  }
}

/*
 * Dagger factory that supplies a ComicAlbum by reading it from an AlbumHolder. The get,
 * provideAlbum and proxyProvideAlbum methods all end in the holder's getAlbum. A null album fails
 * with a NullPointerException instead of being injected.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.data.comic.ComicAlbum;

public final class AlbumFactory implements Factory<ComicAlbum> {
  /**
   * Holder fixed at construction, so every get() returns whatever album that one holder carries.
   */
  private final AlbumHolder holder;

  public AlbumFactory(AlbumHolder holder) {
    this.holder = holder;
  }

  @Override
  public ComicAlbum get() {
    return provideAlbum(holder);
  }

  public static ComicAlbum provideAlbum(AlbumHolder holder) {
    return proxyProvideAlbum(holder);
  }

  public static AlbumFactory create(AlbumHolder holder) {
    return new AlbumFactory(holder);
  }

  public static ComicAlbum proxyProvideAlbum(AlbumHolder instance) {
    return Preconditions.checkNotNull(instance.getAlbum(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

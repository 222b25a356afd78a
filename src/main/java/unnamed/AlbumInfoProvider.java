/*
 * Dagger factory that hands out the AlbumInitialInfo held by an AlbumModule; get, provideAlbumInfo
 * and proxyGetAlbumInfo all end in the module's getter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumInfoProvider implements Factory<AlbumInitialInfo> {
  private final AlbumModule module;

  public AlbumInfoProvider(AlbumModule module) {
    this.module = module;
  }

  @Override
  public AlbumInitialInfo get() {
    return provideAlbumInfo(module);
  }

  public static AlbumInfoProvider of(AlbumModule module) {
    return new AlbumInfoProvider(module);
  }

  public static AlbumInitialInfo provideAlbumInfo(AlbumModule module) {
    return proxyGetAlbumInfo(module);
  }

  public static AlbumInitialInfo proxyGetAlbumInfo(AlbumModule module) {
    // A null album info fails here with a NullPointerException, so it is never injected.
    return Preconditions.checkNotNull(module.getAlbumInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

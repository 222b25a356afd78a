/*
 * Carries the context and initial album info given at construction and exposes them through
 * getters; DaggerXimaListComponent will not build without one.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;

public class AlbumModule {

    private Context context;
    private final AlbumInitialInfo albumInfo;

    public AlbumModule(Context context, AlbumInitialInfo albumInfo) {
        this.context = context;
        this.albumInfo = albumInfo;
    }

    public Context getContext() {
        return context;
    }

    public AlbumInitialInfo getAlbumInfo() {
        return albumInfo;
    }
}

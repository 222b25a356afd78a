/*
 * Maps ComicAlbum data to a single view holder type, ComicHomeSingleCardViewHolder, for the
 * BaseCardBinder card framework. The chosen holder does not depend on any field of the album.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeSingleCardViewHolder;

public class ComicAlbumDelegate extends BaseCardBinder<ComicAlbum>{
    @Override
    public Class<?> getDataClass() {
        return ComicAlbum.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ComicHomeSingleCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ComicAlbum comicAlbum) {
        return ComicHomeSingleCardViewHolder.class;
    }
}

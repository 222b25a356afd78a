/*
 * Card list result for comic album groups; the constructor passes its items, first-strong count
 * and until-end flag unchanged to the parent.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import java.util.List;

public class ComicAlbumListData extends CardListResult2<ComicComplexListAlbum> {
    public ComicAlbumListData(List<ComicComplexListAlbum> items, int firstStrong, boolean firstStrongUntillEnd) {
        super(items, firstStrong, firstStrongUntillEnd);
    }
}

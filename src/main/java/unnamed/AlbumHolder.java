package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * Holds one ComicAlbum, fixed at construction, and returns it unchanged; AlbumFactory reads it
 * from here.
 */
public class AlbumHolder {
    private ComicAlbum album;

    public AlbumHolder(ComicAlbum album) {
        this.album = album;
    }

    public ComicAlbum getAlbum() {
        return album;
    }
}

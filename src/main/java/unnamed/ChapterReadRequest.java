package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * The chapter of an album that the user opens for reading.
 */
public class ChapterReadRequest {
    public final ComicAlbum album;
    public final String chapterId;
    public final String url;
    public final int orderNum;

    public ChapterReadRequest(ComicAlbum album, String chapterId, String url, int orderNum) {
        this.album = album;
        this.chapterId = chapterId;
        this.url = url;
        this.orderNum = orderNum;
    }
}

package unnamed;

import java.util.List;

/**
 * What the audio player plays: albums in order, and the index of the album to start from.
 */
public class PlayList {
    public final List<AudioAlbum> albums;
    public final int startIndex;

    public PlayList(List<AudioAlbum> albums, int startIndex) {
        this.albums = albums;
        this.startIndex = startIndex;
    }
}

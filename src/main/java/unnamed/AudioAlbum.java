package unnamed;

import java.util.List;

/**
 * An album of audios for the audio player: its doc id, cover and tracks.
 */
public class AudioAlbum {
    public String docId;
    public String cover;
    public List<AudioTrack> tracks;

    /**
     * One audio of an album: title, url, its index in the album, and its source and description.
     */
    public static class AudioTrack {
        public String title;
        public String url;
        public int index;
        public String audioSrc;
        public String audioInfo;

        public AudioTrack(String title, String url, int index, String audioSrc, String audioInfo) {
            this.title = title;
            this.url = url;
            this.index = index;
            this.audioSrc = audioSrc;
            this.audioInfo = audioInfo;
        }
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * An audio album (by its doc id), or a track of it to play, from a deep link.
 */
public class AlbumTrackParamsBuilder implements ActionRequest {
    private final String docId;
    private final JSONObject json;

    public AlbumTrackParamsBuilder(String docId, JSONObject json) {
        this.docId = docId;
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public AudioAlbumActionHandler.AudioAlbumParams createParams() {
        AudioAlbumActionHandler.AudioAlbumParams params = new AudioAlbumActionHandler.AudioAlbumParams();
        params.source = docId;
        if (json != null) {
            params.albumId = json.optLong("album_id");
            params.trackId = json.optLong("track_id");
            params.playIndex = json.optInt("play_index");
            params.autoPlay = json.optBoolean("auto_play", false);
        }
        return params;
    }
}

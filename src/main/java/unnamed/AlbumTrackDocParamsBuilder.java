/*
 * Builds audio-album parameters from a JSON object, taking the source from its "docid" field.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "audio" action: the album (by its doc id) or the album and track to play.
 */
public class AlbumTrackDocParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public AlbumTrackDocParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        // Builds a new params object on each call.
        return createParams();
    }

    public AudioAlbumActionHandler.AudioAlbumParams createParams() {
        AudioAlbumActionHandler.AudioAlbumParams params = new AudioAlbumActionHandler.AudioAlbumParams();
        // With a null object all fields keep their defaults; missing keys give "" for the source,
        // 0 for the ids and index, and false for both flags.
        if (json != null) {
            params.source = json.optString("docid");
            params.albumId = json.optLong("album_id");
            params.trackId = json.optLong("track_id");
            params.playIndex = json.optInt("play_index");
            params.autoPlay = json.optBoolean("auto_play", false);
            params.openInRecommend = json.optBoolean("open_in_recommend", false);
        }
        return params;
    }
}

/*
 * Mutable per-request options read by CommonBusinessModule.buildInfoJson; every setter returns
 * this for chaining. Example: new RequestParams().setVideo(true).setAudioSrc(s) yields requestInfo
 * with is_video true and audio_src s. Null or empty strings are left out of the JSON.
 */
package unnamed;

public class RequestParams {
    private String userRiseCs;
    private boolean video;
    private String refreshParam;
    private String audioSrc;

    public boolean isVideo() {
        return video;
    }

    public RequestParams setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public String getRefreshParam() {
        return refreshParam;
    }

    public RequestParams setRefreshParam(String refreshParam) {
        this.refreshParam = refreshParam;
        return this;
    }

    public String getAudioSrc() {
        return audioSrc;
    }

    public RequestParams setAudioSrc(String audioSrc) {
        this.audioSrc = audioSrc;
        return this;
    }

    public String getUserRiseCs() {
        return userRiseCs;
    }

    public RequestParams setUserRiseCs(String userRiseCs) {
        this.userRiseCs = userRiseCs;
        return this;
    }
}

package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * The download or install status of an ad's app: 0 failed or cancelled, 2 downloading (with
 * progress), 4 paused, 16 install failed, 101 downloaded, 102 installed.
 */
public class AdDownloadEvent implements IBaseAdEvent {
    public final String url;
    public final String packageName;
    public final int status;
    public final int progress;
    public final boolean fromLandingPage;

    public AdDownloadEvent(String url, String packageName, int status, int progress, boolean fromLandingPage) {
        this.url = url;
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
        this.fromLandingPage = fromLandingPage;
    }
}

/*
 * Opens an audio album from a card action. It either starts floating-window playback at a given
 * track or opens the album detail page, depending on whether the album and track IDs are both set.
 * bind must run before handle, because handle reads the context and the RefreshData that bind
 * stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class AudioAlbumActionHandler implements ActionHandler<AudioAlbumActionHandler.AudioAlbumParams> {

    private Context context;
    private RefreshData params;

    @Override
    public void handle(ActionRequest<AudioAlbumParams> request) {
        if (request != null) {
            AudioAlbumParams albumParams = request.getData();
            long albumId = albumParams.albumId;
            long trackId = albumParams.trackId;
            String source = albumParams.source;

            // Builds the report element from the bound RefreshData; bind guarantees params is
            // never null, so the sourceType and pushMeta reads below are safe from null.
            MediaReportElement elements = MediaReportFactory.create(null, params);
            // Both IDs must be non-zero to play directly. For example, albumId 42 with trackId 0
            // goes to the detail page instead.
            if (albumId != 0L && trackId != 0L) {
                int playIndex = albumParams.playIndex;
                boolean autoPlay = albumParams.autoPlay;
                // The context is cast to Activity, so bind must have been given an Activity here
                // or the cast throws ClassCastException.
                FloatWindowManager.getInstance().playAlbum((Activity) context, true, albumId, autoPlay, trackId,
                        playIndex, params.sourceType, source, "album", params.pushMeta, elements);
            } else {
                // Without a specific track, only the source and the fromHot flag are passed on;
                // the two nulls leave the remaining page arguments unset.
                XimaRouterActivity.launchToAlbumDetailPage(context, source, albumParams.fromHot, null, null, elements);
            }
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        // A null RefreshData is replaced with RefreshData.emptyData(""), so handle can read params
        // fields without null checks.
        RefreshData refreshData = data == null ? RefreshData.emptyData("") : data;
        this.context = context;
        this.params = refreshData;
    }

    /**
     * Data filled in by the request that ActionFactory pairs with "audio"; zero IDs are what send
     * handle to the detail page.
     */
    public static class AudioAlbumParams implements ActionData {
        public String source;
        public long albumId;
        public long trackId;
        public int playIndex;
        public boolean autoPlay;
        public boolean fromHot;
        public boolean needDownload;
        /** Whether the page opens over the preset recommend channel (deep links). */
        public boolean openInRecommend;
    }
}

/*
 * Prefetches a URL on a background thread. handle captures the payload's URL and video flag. The
 * background task loads the URL through the FileDownloadEngine instance only when the URL is
 * non-empty and not already cached. The load reports to a callback built from the bound context
 * and the video flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class PrefetchAction implements ActionHandler<PrefetchAction.PrefetchData> {

    private Context context;
    private FileDownloadEngine downloader;

    public PrefetchAction() {
        this.downloader  = FileDownloadEngine.Holder.getInstance();
    }

    @Override
    public void handle(ActionRequest<PrefetchData> request) {
        if (request != null) {
            PrefetchData data = request.getData();
            // These values are copied into final locals so that the anonymous Runnable can capture
            // them.
            final String url = data.url;
            final boolean isVideo = data.isVideo;

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // An empty or already cached URL makes the task do nothing.
                    if(!TextUtils.isEmpty(url) && !downloader.isCached(url)) {
                        // The request is always built with ImageRequestBuilder; isVideo only
                        // reaches the callback.
                        ImageRequest request = new ImageRequestBuilder().setUrl(url).build();
                        downloader.load(request, new ApkDownloadCallback(context, isVideo));
                    }
                }
            });
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class PrefetchData implements ActionData {
        public String url;
        public boolean isVideo;
    }
}

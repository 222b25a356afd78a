package unnamed;

import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Told the counts, timings and failures of image loads, for the load statistics.
 */
public interface ImageStatsListener {

    void setCounts(long success, long fail);

    void onImageLoaded(ReportStatisticsInfo report);

    void reportLargeImage(String url, long imageSize);

    void onLoadFailed(GlideException e);

    void onImageUrlFailed(String failImage);
}

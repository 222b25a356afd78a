/*
 * Stores loaded feed ads in TouTiaoFeedAdManager and reports each request's outcome. An error
 * clears the stored ads and reports its own code, while a list load stores the list and reports
 * 20000. Single-ad loads do nothing.
 */
package unnamed;

import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.List;

public class TouTiaoFeedAdListener implements AdLoadListener<TouTiaoFeedAdData> {
    private static final String TAG = TouTiaoFeedAdListener.class.getSimpleName();
    @Override
    public void onError(int i, String s) {
        LogUtils.logWarning(TAG,"onError code =" + i + "message =" + s);
        TouTiaoFeedAdManager.getInstance().setAds(null);
        AdImpressionTracker.reportRequest(1, 1, i);
    }

    @Override
    public void onAdLoaded(TouTiaoFeedAdData ad) {

    }

    @Override
    public void onAdsLoaded(List<TouTiaoFeedAdData> ads) {
        LogUtils.logWarning(TAG,"onTouTiaoFeedAdLoad :" + ads.toString());
        TouTiaoFeedAdManager.getInstance().setAds(ads);
        AdImpressionTracker.reportRequest(1, 1, 20000);
    }
}

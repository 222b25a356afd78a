/*
 * Turns one Jike image's height-to-width ratio into a PointF hint, and returns (-1, -1) when the
 * info is missing or the width is not positive. Type 1 keeps the raw ratio as y. Other types get a
 * fixed pair and also set singleImgShowType: 300 wide by 600 high gives ratio 2.0, hence (0.5,
 * 1.6) and show type 3.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public class DefaultJikeImgSizeProvider implements JikeImgSizeProvider {
    @Override
    public PointF getPicSize(JikeImgItemInfo singleImgItemInfo) {
        PointF pointF = new PointF();
        pointF.set(-1, -1);
        if (singleImgItemInfo == null || singleImgItemInfo.size == null || singleImgItemInfo.size.width <= 0) {
            return pointF;
        }
        float percent = singleImgItemInfo.size.height * 1f / singleImgItemInfo.size.width;
        if (singleImgItemInfo.type == 1) {
            pointF.set(0.6666667f, percent);
        } else if (percent > 1) {
            pointF.set(0.5f, 1.6f);
            singleImgItemInfo.singleImgShowType = 3;
        } else if (percent <= 1) {
            pointF.set(0.6666667f, 0.75f);
            singleImgItemInfo.singleImgShowType = 1;
        }
        return pointF;
    }
}

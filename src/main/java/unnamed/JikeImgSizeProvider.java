/*
 * Strategy that turns one Jike image's info into a PointF size hint that the picture binders pass
 * to the container.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public interface JikeImgSizeProvider {
    PointF getPicSize(JikeImgItemInfo singleImgItemInfo);
}

/*
 * Fills a JikePicContainer with all of a card's pictures, asking the size provider for explicit
 * dimensions only when there is exactly one.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

/**
 * 如果该图只有一张，则显示该图
 */
public class JikePicSingleSizeBinder implements JikePicDataBinder {
    private final JikeImgSizeProvider sizeProvider;

    public JikePicSingleSizeBinder(JikeImgSizeProvider convertor) {
        this.sizeProvider = convertor;
    }

    @Override
    public void bindPics(JikePicContainer picContainer, JikeCard data) {
        if (data.jikeImgItemInfos != null && data.jikeImgItemInfos.size() == 1) {
            PointF singleSize = sizeProvider.getPicSize(data.jikeImgItemInfos.get(0));
            picContainer.setData(data.jikeImgItemInfos, singleSize.x, singleSize.y);
        } else {
            // Lists of two or more pictures go in whole, with no cap at three and no PIC_COUNT
            // extra, unlike JikePicGridBinder.
            picContainer.setData(data.jikeImgItemInfos);
        }
    }
}

/*
 * Fills a JikePicContainer with at most three of a card's pictures and passes the full picture
 * count to the container as a Bundle extra under PIC_COUNT.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Bundle;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

/**
 * 设置多张图，显示图片个数
 */
public class JikePicGridBinder implements JikePicDataBinder {
    private final JikeImgSizeProvider sizeProvider;

    public JikePicGridBinder(JikeImgSizeProvider convertor) {
        this.sizeProvider = convertor;
    }

    @Override
    public void bindPics(JikePicContainer picContainer, JikeCard data) {
        if (data.jikeImgItemInfos != null) {
            Bundle extras = new Bundle();
            extras.putInt("PIC_COUNT", data.jikeImgItemInfos.size());
            picContainer.setExtraInfo(extras);
            // One picture gets explicit sizing from the provider, and two or three pass unchanged.
            // Five pictures, say, show the first three while PIC_COUNT stays 5. A null list leaves
            // the container untouched, while an empty list reaches the size-less setData.
            if (data.jikeImgItemInfos.size() == 1) {
                PointF singleSize = sizeProvider.getPicSize(data.jikeImgItemInfos.get(0));
                picContainer.setData(data.jikeImgItemInfos, singleSize.x, singleSize.y);
            } else if (data.jikeImgItemInfos.size() <= 3) {
                picContainer.setData(data.jikeImgItemInfos);
            } else {
                picContainer.setData(data.jikeImgItemInfos.subList(0, 3));
            }
        }
    }
}

/*
 * Strategy for filling a JikePicContainer with a JikeCard's pictures, implemented by
 * JikePicGridBinder and JikePicSingleSizeBinder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

public interface JikePicDataBinder {
    void bindPics(JikePicContainer picContainer, JikeCard data);
}

/*
 * Maps AppCardLikeNews data to its single view holder. getDataClass names the handled data type,
 * getViewHolderClasses lists the one holder this mapper can produce, and getViewHolderClass
 * returns that same holder for every card without reading its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardLikeNewsViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;

public class AppCardLikeNewsMapper extends BaseCardBinder<AppCardLikeNews> {

    @Override
    public Class<?> getDataClass() {
        return AppCardLikeNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AppCardLikeNewsViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppCardLikeNews appCardLikeNews) {
        Class<?> viewHolderClass;
        viewHolderClass = AppCardLikeNewsViewHolder.class;
        return viewHolderClass;
    }
}

/*
 * Maps AppCardWithNews data to one view holder type. The declared holder list and the per-card
 * choice agree: getViewHolderClass returns AppCardWithNewsViewHolder for any card and never
 * inspects the argument passed in.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardWithNewsViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;

public class AppCardWithNewsMapper extends BaseCardBinder<AppCardWithNews> {

    @Override
    public Class<?> getDataClass() {
        return AppCardWithNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AppCardWithNewsViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppCardWithNews appCardLikeNews) {
        Class<?> viewHolderClass;
        viewHolderClass = AppCardWithNewsViewHolder.class;
        return viewHolderClass;
    }
}

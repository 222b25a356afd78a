/*
 * Delegates holder selection for WeMediaNews items to a private NewsCardMapper, so they share its
 * full holder list and its type-based choice; the delegation compiles only because WeMediaNews is
 * a News.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;

public class WeMediaNewsCardMapper extends BaseCardBinder<WeMediaNews> {
    private NewsCardMapper newsMapper = new NewsCardMapper();

    @Override
    public Class<?> getCardClass() {
        return WeMediaNews.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return newsMapper.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaNews item) {
        return newsMapper.getViewHolderClass(item);
    }
}

/*
 * One page of category cards with a size count and a hasMore flag, passed unchanged to
 * CardListResult2.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import java.util.List;

public class CategoryPage extends CardListResult2<XiMaFMCategoryCard> {
    public CategoryPage(List<XiMaFMCategoryCard> cards, int size, boolean hasMore) {
        super(cards, size, hasMore);
    }
}

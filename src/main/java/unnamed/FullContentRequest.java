/*
 * Carries the interest id and template that the full-content loader needs, as a CardRequest2
 * subtype that the data source casts back to. fromNavigationData copies those two fields from
 * navigation data.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;

public class FullContentRequest extends CardRequest2 {
    /**
     * Public and mutable; the data source reads it when fetchItems is called.
     */
    public String interestId;
    public FullContentNaviItem.TEMPLATE template;

    public FullContentRequest(String interestId, FullContentNaviItem.TEMPLATE template) {
        this.interestId = interestId;
        this.template = template;
    }

    public static FullContentRequest fromNavigationData(VerticalNavigationData data) {
        return new FullContentRequest(data.interestId, data.template);
    }
}

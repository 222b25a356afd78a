/*
 * Page of CategoryInfo items; the list, size and next-page flag go unchanged to CardListResult2.
 */
package unnamed;

import java.util.List;

public class HistoryPage extends CardListResult2<CategoryInfo> {

    public HistoryPage(List<CategoryInfo> data, int size, boolean nextPageToken) {
        super(data, size, nextPageToken);
    }
}

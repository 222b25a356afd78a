package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;

/**
 * What a comic reading-history row asks of its list: whether the list is being edited, which rows
 * are selected, and what a tap outside edit mode opens.
 */
public interface ComicHistorySelectionHelper {
    boolean isEditMode();

    boolean isSelected(ComicReadingHistory history);

    void setSelected(ComicReadingHistory history, boolean selected);

    void onItemClick(String docId, String title, int position);
}

package unnamed;

import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * A list item posted by a user; getUgcInfo gives that user, or null.
 */
public interface UgcListItem {
    UgcInfo getUgcInfo();
}

package unnamed;

import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * A card written by a user (UGC); it gives the author's info for its header.
 */
public interface UgcInfoProvider {
    UgcInfo getUgcInfo();
}

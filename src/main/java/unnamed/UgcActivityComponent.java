/*
 * Contract for filling the dependencies of a UGCActivity.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;

public interface UgcActivityComponent {
    void inject(UGCActivity activity);
}

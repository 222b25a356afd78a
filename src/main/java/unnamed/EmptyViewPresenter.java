package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

/**
 * The list view of a refreshable card page (the reading history): a vertical recycler list.
 */
public class EmptyViewPresenter extends RefreshRecyclerView {

    public EmptyViewPresenter(Context context) {
        super(context);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }
}

/*
 * Immutable event carrying a RefreshState and a loadMore flag, both fixed at construction and
 * exposed only through getters.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.refreshlayout.RefreshState;

public class RefreshStateEvent implements IBaseEvent {
    private final RefreshState state;
    private final boolean loadMore;

    public RefreshStateEvent(RefreshState state, boolean loadMore) {
        this.state = state;
        this.loadMore = loadMore;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}

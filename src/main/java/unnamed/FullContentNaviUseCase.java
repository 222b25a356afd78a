/*
 * Loads navigation items for a follow request by delegating to the ChannelDataSource. The result
 * bundles a header, the item list and the index of the selected item.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class FullContentNaviUseCase extends BaseCommandUseCase<FollowRequest, FullContentNaviUseCase.FullContentNaviResult> {
    private final ChannelDataSource repository;

    public FullContentNaviUseCase(ChannelDataSource repository, Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<FullContentNaviResult> execute(FollowRequest params) {
        return repository.loadNaviItems(params);
    }

    public static final class FullContentNaviResult {
        /**
         * Never null: the constructor adds entries only from a non-null, non-empty input, so a
         * null or empty argument leaves this list empty.
         */
        public List<FullContentNaviItem> items = new ArrayList<>();
        public int selectedIndex = 0;
        public ProfileItemData header;

        public FullContentNaviResult(ProfileItemData header, List<FullContentNaviItem> items, int selectedIndex) {
            this.header = header;
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
            // Stored as given, with no check against the list's size; for example, 5 with three
            // items is kept as 5.
            this.selectedIndex = selectedIndex;
        }
    }
}

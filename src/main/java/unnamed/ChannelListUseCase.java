/*
 * Loads a channel list for a category through a ChannelDataSource and, when a transformer has been
 * set, routes the stream through it. Each result holds its own ArrayList filled from the input,
 * which downstream transformers mutate in place.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class ChannelListUseCase extends BaseCommandUseCase<ChannelListUseCase.ChannelListParams, ChannelListUseCase.ChannelListResult> {
    private final ChannelDataSource repository;
    /**
     * Optional; while it is null, execute returns the repository stream unchanged. It is read when
     * execute runs, so setting it later does not alter streams already returned.
     */
    private ObservableTransformer<ChannelListResult, ChannelListResult> transformer;

    public ChannelListUseCase(ChannelDataSource repository, Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<ChannelListResult> execute(ChannelListParams params) {
        return transformer != null ? repository.loadChannelList(params).compose(transformer) : repository.loadChannelList(params);
    }

    public void setTransformer(ObservableTransformer<ChannelListResult, ChannelListResult> transformer) {
        this.transformer = transformer;
    }

    public static class ChannelListResult {
        /**
         * Never null: it starts empty, and the list constructor adds entries only from a non-null,
         * non-empty input.
         */
        private final List<Channel> channels = new ArrayList<>();
        public ChannelListResult() {

        }

        public ChannelListResult(List<Channel> list) {
            if (list != null && !list.isEmpty()) {
                this.channels.addAll(list);
            }
        }

        /**
         * Returns the live list rather than a copy, so callers' changes alter this result.
         */
        public List<Channel> getChannels() {
            return this.channels;
        }
    }

    public static class ChannelListParams {
        private final String categoryId;
        public ChannelListParams(String categoryId) {
            this.categoryId = categoryId;
        }
        public String getCategoryId() {
            return categoryId;
        }
    }
}

package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Set;

/**
 * Like ChannelTransformersModule, but appends video and live filters to the
 * ChannelTransformerModule2 sets. Those sets must accept add.
 */
public class FeedTransformersModule {

    /**
     * Each instance owns its own base module, created here rather than passed in.
     */
    private final ChannelTransformerModule2 module = new ChannelTransformerModule2();

    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> cardTransformers(ChannelData channelData) {
        // cardTransformers adds only VideoLiveTypeFilter; the other three methods add
        // VideoLiveFilter2 before it.
        final Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> set = module.cardTransformers(channelData);
        // Each filter gets a fresh list from fixedIntegerList, so no two filters share one mutable
        // list.
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> cardListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<CardPageResult<Card>, CardPageResult<Card>>> set = module.cardListTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> channelNewsTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> set = module.channelNewsTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> channelNewsListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelNewsResult, ChannelNewsResult>> set = module.channelNewsListTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

	@SuppressWarnings("all")
	public ArrayList<Integer> fixedIntegerList() {
        final ArrayList<Integer> integerArrayList = new ArrayList<>(2);
        integerArrayList.add(170);
        return integerArrayList;
    }
}

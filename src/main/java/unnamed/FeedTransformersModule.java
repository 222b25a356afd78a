/*
 * This class has two roles. As a Dagger factory, get reads ChannelData from the provider and
 * returns ChannelTransformerModule.feedTransformers, rejecting a null result. As a plain object,
 * its four card and news methods take the sets built by its own ChannelTransformerModule2 and add
 * filters that carry the list from fixedIntegerList. get needs the two-argument constructor,
 * because it calls the provider directly.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Set;

/**
 * Supplies the ChannelItem feed transformer set for the channel data.
 * <p>
 * As a module (built with no arguments) it is like ChannelTransformersModule, but appends video
 * and live filters to the ChannelTransformerModule2 sets. Those sets must accept add.
 */
public final class FeedTransformersModule implements Factory<Set<ObservableTransformer<ChannelItem, ChannelItem>>> {
    private final ChannelTransformerModule module;

    private final Provider<ChannelData> channelData;

    /**
     * Created per instance, so each FeedTransformersModule draws its base sets from its own
     * ChannelTransformerModule2.
     */
    private final ChannelTransformerModule2 baseModule = new ChannelTransformerModule2();

    public FeedTransformersModule(ChannelTransformerModule module, Provider<ChannelData> channelData) {

        this.module = module;
        this.channelData = channelData;
    }

    /**
     * Leaves both factory fields null, so an instance built this way is only usable for the card
     * and news filter methods below.
     */
    public FeedTransformersModule() {
        this.module = null;
        this.channelData = null;
    }

    @Override
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> get() {
        return provideFeedTransformers(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        // The provider is read on each call, and the set is then fetched from the module for that
        // ChannelData.
        return provideFeedTransformers(module, channelData.get());
    }

    public static FeedTransformersModule create(ChannelTransformerModule module, Provider<ChannelData> channelData) {
        return new FeedTransformersModule(module, channelData);
    }

    public static Set<ObservableTransformer<ChannelItem, ChannelItem>> provideFeedTransformers(ChannelTransformerModule instance, ChannelData channelData) {
        return Preconditions.checkNotNull(instance.feedTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> cardTransformers(ChannelData channelData) {
        // The raw Set cast skips generic checks. add then writes into the set the base module
        // returned, not into a copy, so the filter stays in that set.
        final Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> set = (Set) baseModule.cardTransformers(channelData);
        // Card result sets get only the type filter; the other three methods also add
        // VideoLiveFilter2.
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> cardListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> set = (Set) baseModule.cardListTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = (Set) baseModule.channelNewsTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

    @SuppressWarnings("all")
    public Set<ObservableTransformer<ChannelItem, ChannelItem>> channelNewsListTransformers(ChannelData channelData) {
        final Set<ObservableTransformer<ChannelItem, ChannelItem>> set = (Set) baseModule.channelNewsListTransformers(channelData);
        set.add(new VideoLiveFilter2<>());
        set.add(new VideoLiveTypeFilter<>(fixedIntegerList()));
        return set;
    }

	@SuppressWarnings("all")
	public ArrayList<Integer> fixedIntegerList() {
        // The capacity is 2, but only one value is added, so the list holds exactly one element. A
        // new list is built on every call, so filters never share it.
        final ArrayList<Integer> integerArrayList = new ArrayList<>(2);
        integerArrayList.add(170);
        return integerArrayList;
    }
}

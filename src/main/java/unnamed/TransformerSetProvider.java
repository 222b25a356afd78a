package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Module of a channel's card transformer set: the cards the list must not show are dropped, then
 * the sticky ones go first. Each call returns a new set.
 */
public class TransformerSetProvider {

    public Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> provideTransformers(ChannelData channelData) {
        Set<ObservableTransformer<CardResultSet<Card>, CardResultSet<Card>>> set = new LinkedHashSet<>();
        set.add(new CardFilterTransformer<CardResultSet<Card>>());
        set.add(new CardSortTransformer<CardResultSet<Card>>());
        return set;
    }
}

/*
 * Hands out RxJava transformer sets for each stream type of a channel by delegating to one
 * TransformerFactory that it owns. listTransformers is the only method that extends its set
 * itself.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class ChannelTransformerModule {

	private final TransformerFactory transformerSets = new TransformerFactory();

	public Set<ObservableTransformer<CardResult<Card>, CardResult<Card>>> cardResultTransformers(ChannelData channelData) {
		return transformerSets.cardTransformers(channelData);
	}

	public Set<ObservableTransformer<CardBatch<Card>, CardBatch<Card>>> cardPageTransformers(ChannelData channelData) {
		return transformerSets.cardListTransformers(channelData);
	}

	public Set<ObservableTransformer<ChannelItem, ChannelItem>> listTransformers(ChannelData channelData) {
		// The set returned by channelItemTransformers is changed in place, so it must accept add.
		// The error handler, the source-type transformer and the refresh-tip transformer join
		// whatever entries it already holds.
		Set transformerSet = transformerSets.channelItemTransformers(channelData);
		transformerSet.add(new BaseErrorHandler<>());
		transformerSet.add(new SourceTransformer<>(channelData.sourceType));
		transformerSet.add(new RefreshTipTransformer<>());
		return transformerSet;
	}

	public Set<ObservableTransformer<ChannelItem, ChannelItem>> feedTransformers(ChannelData channelData) {
		return transformerSets.channelItemListTransformers(channelData);
	}
}

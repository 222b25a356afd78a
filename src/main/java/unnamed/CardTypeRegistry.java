/*
 * Singleton card type resolver that joins the feed, theme and profile binder lists, in that order,
 * into one CardViewHolderFactory. It delegates view-type lookup and view holder creation to that
 * factory.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardTypeRegistry implements CardTypeResolver {
	/**
	 * Built eagerly when the class loads, so the three binder lists are read once for the
	 * singleton, though the public constructor can still make more instances.
	 */
	private static final CardTypeRegistry INSTANCE = new CardTypeRegistry();

	private final CardViewHolderFactory delegate;
	public CardTypeRegistry() {
		List<Object> binders = new ArrayList<>();
		binders.addAll(FeedCardBinders.getBinders());
		binders.addAll(ThemeCardBinders.getBinders());
		binders.addAll(ProfileCardBinders.getBinders());
		delegate = new CardViewHolderFactory(binders);
	}

	public static CardTypeRegistry getInstance() {
		return INSTANCE;
	}

	@Override
	public int getItemViewType(Object card) {
		return delegate.getItemViewType(card);
	}

	@Override
	public BindableViewHolder createViewHolder(ViewGroup parent, int cardType) {
		return delegate.createViewHolder(parent, cardType);
	}
}

package unnamed;

import android.view.ViewGroup;

/**
 * Tells a card list which view type shows a card, and creates the view holder of a type.
 */
public interface CardTypeResolver {
    int getItemViewType(Object card);

    BindableViewHolder createViewHolder(ViewGroup parent, int cardType);
}

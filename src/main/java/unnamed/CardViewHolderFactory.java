package unnamed;

import android.view.ViewGroup;

import com.wellatro.terra.DummyViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the view holders of cards through the card binders (CardFactory4): the binder of a card's
 * class chooses its holder class, and each holder class is one view type. A card no binder knows,
 * or a type marked broken, shows as an empty row.
 */
public class CardViewHolderFactory implements CardTypeResolver {
    /** The view type of the empty row. */
    public static final int TYPE_UNKNOWN = -999;

    private final Map<Class<?>, CardFactory4> bindersByCard = new HashMap<>();
    private final Map<Class<?>, CardFactory4> bindersByHolder = new HashMap<>();
    private final List<Class<?>> holderClasses = new ArrayList<>();

    public CardViewHolderFactory(List<Object> binders) {
        for (Object object : binders) {
            if (!(object instanceof CardFactory4)) {
                continue;
            }
            CardFactory4 binder = (CardFactory4) object;
            bindersByCard.put(binder.getCardClass(), binder);
            for (Class<?> holderClass : binder.getViewHolderClasses()) {
                bindersByHolder.put(holderClass, binder);
                holderClasses.add(holderClass);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized int getItemViewType(Object card) {
        CardFactory4 binder = card != null ? binderOf(card.getClass()) : null;
        if (binder == null) {
            return TYPE_UNKNOWN;
        }
        Class<?> holderClass = binder.getViewHolderClass(card);
        int type = holderClasses.indexOf(holderClass);
        if (type < 0 && holderClass != null) {
            // A holder the binder did not list (its fallback) gets a type of its own.
            holderClasses.add(holderClass);
            bindersByHolder.put(holderClass, binder);
            type = holderClasses.size() - 1;
        }
        return type < 0 || BrokenCardRegistry.isBroken(type) ? TYPE_UNKNOWN : type;
    }

    @Override
    public synchronized BindableViewHolder createViewHolder(ViewGroup parent, int cardType) {
        if (cardType < 0 || cardType >= holderClasses.size()) {
            return new DummyViewHolder(parent);
        }
        Class<?> holderClass = holderClasses.get(cardType);
        return bindersByHolder.get(holderClass).createViewHolder(parent, holderClass);
    }

    /**
     * The binder of the class, else of its nearest superclass that has one.
     */
    private CardFactory4 binderOf(Class<?> cardClass) {
        for (Class<?> c = cardClass; c != null; c = c.getSuperclass()) {
            CardFactory4 binder = bindersByCard.get(c);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }
}

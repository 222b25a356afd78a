package unnamed;

import android.view.ViewGroup;

/**
 * Tells which view holders show a card type and creates them.
 */
public interface CardFactory4<T> {
    Class<?> getCardClass();

    Class<?>[] getViewHolderClasses();

    Class<?> getViewHolderClass(T card);

    BindableViewHolder createViewHolder(ViewGroup parent, Class viewHolderClass);
}

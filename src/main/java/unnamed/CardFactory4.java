package unnamed;

import android.view.ViewGroup;

/**
 * Tells which view holders show a card type and creates them.
 */
public interface CardFactory4<T> {
    /**
     * The card class this factory shows. Factories written with getDataClass name it there.
     */
    default Class<?> getCardClass() {
        return getDataClass();
    }

    default Class<?> getDataClass() {
        return null;
    }

    Class<?>[] getViewHolderClasses();

    Class<?> getViewHolderClass(T card);

    BindableViewHolder createViewHolder(ViewGroup parent, Class viewHolderClass);
}

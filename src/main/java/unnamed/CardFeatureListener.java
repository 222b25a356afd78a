package unnamed;

/**
 * Handles a tap on one of the keyword tags a card shows.
 */
public interface CardFeatureListener<T> {

    void onTagClick(T card, String label);
}

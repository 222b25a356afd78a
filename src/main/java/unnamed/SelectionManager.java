package unnamed;

/**
 * Which items of a list are selected, while selecting is possible.
 */
public interface SelectionManager<T> {

    boolean isSelectable();

    boolean isSelected(T data);

    void setSelected(T data, boolean isSelected);
}

package unnamed;

/**
 * Hears the taps on a list's rows: on the row, and on the row's action button.
 */
public interface ItemActionListener {
    void onItemClick(int position);

    void onItemAction(int position);
}

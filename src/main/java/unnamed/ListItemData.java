package unnamed;

/**
 * Data shown by an item of a card list; the cards implement it.
 */
public interface ListItemData {
}

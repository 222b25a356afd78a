package unnamed;

/**
 * Request for a card list page.
 */
public class CardRequest extends CardRequest2 {
}

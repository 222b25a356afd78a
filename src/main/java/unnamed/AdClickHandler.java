package unnamed;

/**
 * Handles the click on an ad card; ClickHandlerFactory picks the handler for the card's ad type.
 */
public interface AdClickHandler {

    /**
     * @return whether the click led somewhere (a download or a landing page)
     */
    boolean handleClick();
}

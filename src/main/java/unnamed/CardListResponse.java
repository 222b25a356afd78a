package unnamed;

/**
 * Response API representation for card lists
 */

public interface CardListResponse<Item> extends PagedList<Item> {

    /**
     * The ApiTask whose response status and page info ResponseStatusValidator checks.
     */
    ApiTask getLoadStatus();

}

/*
 * Request that adds a mutable search keyword to CardRequest2.
 */
package unnamed;

public class ListQuery extends CardRequest2 {

    public String keyword;

    public ListQuery(String keyword) {
        this.keyword = keyword;
    }
}

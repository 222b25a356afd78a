/*
 * Request type for category lists, adding nothing to CardRequest2.
 */
package unnamed;

public class CategoryRequest extends CardRequest2 {

    public CategoryRequest() {
    }
}

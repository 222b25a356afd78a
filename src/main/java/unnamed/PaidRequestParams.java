/*
 * Request parameter type for the paid list, adding nothing to CardRequest2.
 */
package unnamed;

public class PaidRequestParams extends CardRequest2 {
    public PaidRequestParams() {
    }
}

/*
 * Request parameter type for the history list, adding nothing to CardRequest2.
 */
package unnamed;

public class HistoryRequestParams extends CardRequest2 {
    public HistoryRequestParams() {
    }
}

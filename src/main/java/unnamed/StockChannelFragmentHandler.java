/*
 * Implementations are called with the host fragment and act on it.
 */
package unnamed;

public interface StockChannelFragmentHandler {
	void handle(StockChannelFragment hostFragment);
}

/*
 * Callback that hands its implementation the host fragment to operate on.
 */
package unnamed;

public interface SingleNormalChannelFragmentHandler {
	void handle(SingleNormalChannelFragment hostFragment);
}

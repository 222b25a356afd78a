/*
 * Callback contract; the host fragment is passed in for handling.
 */
package unnamed;

public interface PlainChannelFragmentHandler {
	void handle(PlainChannelFragment hostFragment);
}

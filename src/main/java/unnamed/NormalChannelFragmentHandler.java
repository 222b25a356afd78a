/*
 * Lets separate code act on a host fragment through one callback.
 */
package unnamed;

public interface NormalChannelFragmentHandler {
	void handle(NormalChannelFragment hostFragment);
}

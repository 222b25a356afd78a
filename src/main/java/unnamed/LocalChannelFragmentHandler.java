/*
 * Callback interface whose one method is given the host fragment.
 */
package unnamed;

public interface LocalChannelFragmentHandler {
	void handle(LocalChannelFragment hostFragment);
}

/*
 * Callback contract; implementations receive the host fragment to act upon.
 */
package unnamed;

public interface KuaiShouChannelFragmentHandler {
	void handle(KuaiShouChannelFragment hostFragment);
}

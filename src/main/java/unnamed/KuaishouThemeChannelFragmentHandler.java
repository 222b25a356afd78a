/*
 * Single-method callback that receives its host fragment to work on.
 */
package unnamed;

public interface KuaishouThemeChannelFragmentHandler {
	void handle(KuaishouThemeChannelFragment hostFragment);
}

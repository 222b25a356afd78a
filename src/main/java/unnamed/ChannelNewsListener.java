/*
 * Callback that receives a MiguTvChannelListFragment through onResult.
 */
package unnamed;

public interface ChannelNewsListener {
    void onResult(MiguTvChannelListFragment frg);
}

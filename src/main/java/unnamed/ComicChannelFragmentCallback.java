package unnamed;

/**
 * Single-method callback that receives the ComicChannelFragment once it is ready.
 */
public interface ComicChannelFragmentCallback {
    void onFragmentReady(ComicChannelFragment fragment);
}

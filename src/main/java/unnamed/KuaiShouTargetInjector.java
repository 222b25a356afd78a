package unnamed;

/**
 * Declares a single injection target type: VideoChannelFragment.
 */
public interface KuaiShouTargetInjector {
    void inject(VideoChannelFragment fragment);
}

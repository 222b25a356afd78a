package unnamed;

/**
 * Declares a single injection target type: ThemeChannelFragment.
 */
public interface NormalTargetInjector {
    void inject(ThemeChannelFragment fragment);
}

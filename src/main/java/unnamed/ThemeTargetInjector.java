package unnamed;

/**
 * Declares a single injection target type: WellatroHaoFeedFragment.
 */
public interface ThemeTargetInjector {
    void inject(WellatroHaoFeedFragment fragment);
}

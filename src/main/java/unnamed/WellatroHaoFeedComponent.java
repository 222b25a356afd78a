package unnamed;

/**
 * Injects the Wellatro-hao feed page; returned by {@link ApiService#wellatroHaoFeedComponent}.
 */
public interface WellatroHaoFeedComponent {
    void inject(WellatroHaoFeedFragment target);
}

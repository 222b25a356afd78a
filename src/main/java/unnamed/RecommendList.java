package unnamed;

/**
 * Injects the Wellatro-hao feed page; returned by {@link ApiService#loadRecommendList}.
 */
public interface RecommendList {
    void inject(WellatroHaoFeedFragment target);
}

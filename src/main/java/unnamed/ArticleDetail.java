package unnamed;

/**
 * Injects the profile feed page; returned by {@link ApiService#loadArticleDetail}.
 */
public interface ArticleDetail {
    void inject(ProfileFeedFragment2 target);
}

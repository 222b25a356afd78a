package unnamed;

/**
 * Injects the stock channel page; returned by {@link ApiService#loadUserPosts}.
 */
public interface UserPostList {
    void inject(StockChannelFragment target);
}

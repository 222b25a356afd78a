package unnamed;

/**
 * Injects the comic favorites page; returned by {@link ApiService#loadFollow}.
 */
public interface FollowItem {
    void inject(ComicFavoriteFragment target);
}

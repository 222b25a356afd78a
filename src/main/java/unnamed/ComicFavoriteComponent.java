package unnamed;

/**
 * Injects the comic favorites page; returned by {@link ApiService#comicFavoriteComponent}.
 */
public interface ComicFavoriteComponent {
    void inject(ComicFavoriteFragment target);
}

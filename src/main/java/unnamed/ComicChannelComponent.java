package unnamed;

/**
 * Injects the comic channel page; returned by {@link ApiService#comicChannelComponent}.
 */
public interface ComicChannelComponent {
    void inject(ComicChannelFragment fragment);
}

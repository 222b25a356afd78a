package unnamed;

/**
 * Injects the theme channel page; returned by {@link ApiService#themeChannelComponent}.
 */
public interface ThemeChannelComponent {
    void inject(ThemeChannelFragment fragment);
}

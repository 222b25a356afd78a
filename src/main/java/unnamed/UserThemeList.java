package unnamed;

/**
 * Injects the local channel page; returned by {@link ApiService#loadUserThemes}.
 */
public interface UserThemeList {
    void inject(LocalChannelFragment target);
}

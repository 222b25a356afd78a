package unnamed;

/**
 * Injects the theme channel and Kuaishou channel pages; returned by {@link ApiService#themeAndKuaiShouChannelComponent}.
 */
public interface ThemeAndKuaiShouChannelComponent {
    void inject(ThemeChannelFragment target);

    void attach(KuaiShouChannelFragment target);
}

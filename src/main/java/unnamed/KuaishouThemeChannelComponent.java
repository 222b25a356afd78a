package unnamed;

/**
 * Injects the Kuaishou theme channel page; returned by {@link ApiService#kuaishouThemeChannelComponent}.
 */
public interface KuaishouThemeChannelComponent {
    void attach(KuaishouThemeChannelFragment target);
}

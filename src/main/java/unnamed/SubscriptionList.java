package unnamed;

/**
 * Injects the theme channel and Kuaishou channel pages; returned by {@link ApiService#loadSubscriptionList}.
 */
public interface SubscriptionList {
    void inject(ThemeChannelFragment target);

    void attach(KuaiShouChannelFragment target);
}

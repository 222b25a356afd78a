package unnamed;

/**
 * Injects the normal channel page; returned by {@link ApiService#normalChannelFragmentInjector}.
 */
public interface NormalChannelFragmentInjector {
    void attach(NormalChannelFragment target);
}

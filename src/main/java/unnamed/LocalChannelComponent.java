package unnamed;

/**
 * Injects the local channel page; returned by {@link ApiService#localChannelComponent}.
 */
public interface LocalChannelComponent {
    void inject(LocalChannelFragment target);
}

package unnamed;

/**
 * Injects the plain channel page; returned by {@link ApiService#plainChannelComponent}.
 */
public interface PlainChannelComponent {
    void inject(PlainChannelFragment target);
}

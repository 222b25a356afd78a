package unnamed;

/**
 * Injects the single channel page; returned by {@link ApiService#singleNormalChannelComponent}.
 */
public interface SingleNormalChannelComponent {
    void inject(SingleNormalChannelFragment target);
}

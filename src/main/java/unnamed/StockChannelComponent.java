package unnamed;

/**
 * Injects the stock channel page; returned by {@link ApiService#stockChannelComponent}.
 */
public interface StockChannelComponent {
    void inject(StockChannelFragment target);
}

package unnamed;

/**
 * Injects the real-estate channel page; returned by {@link ApiService#realEstateChannelComponent}.
 */
public interface RealEstateChannelComponent {
    void inject(RealEstateChannelFragment target);
}

package unnamed;

/**
 * Injects the real-estate channel page; returned by {@link ApiService#loadRecentRead}.
 */
public interface RecentReadList {
    void inject(RealEstateChannelFragment target);
}

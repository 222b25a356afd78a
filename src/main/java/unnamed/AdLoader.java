/*
 * Requests ads for a position id and reports results through an AdLoadListener.
 */
package unnamed;

public interface AdLoader {
    void loadAd(String adPositionId, AdLoadListener listener);
}

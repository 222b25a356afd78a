/*
 * Result contract for ad loads: an error, one ad, or several ads.
 */
package unnamed;

import java.util.List;

public interface AdLoadListener<T> {
    void onError(int code, String message);

    void onAdLoaded(T ad);

    void onAdsLoaded(List<T> ads);
}

/*
 * Gets the medium of each share outcome, without text or error details.
 */
package unnamed;

import com.wellatro.share2.YdSocialMedia;

public interface ShareResultListener {
    void onSuccess(YdSocialMedia media);

    void onFailure(YdSocialMedia media);

    void onCancel(YdSocialMedia media);
}

/*
 * One share target: implementations send shareData to socialMedia using configuration and report
 * results to listener.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.share2.YdSocialMedia;

public interface ShareMedia {
    void share(Activity activity,
               ShareConfig configuration,
               ShareData shareData,
               YdSocialMedia socialMedia,
               ShareCallback listener);
}

/*
 * Extends ShareTask with one share method that also takes a data adapter and a stayForFinish flag.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

public interface ShareHandler extends ShareTask {
    void share(Activity activity, ShareData data, IShareDataAdapter iShareDataAdapter, YdSocialMedia media, boolean stayForFinish);
}

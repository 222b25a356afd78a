package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;

/**
 * The download record of an app ad kept in the ad database (AdDownloadFile): reading it and
 * clearing it with its file.
 */
public final class AdCacheHelper {

    private AdCacheHelper() {
    }

    /** The kept download record of the ad, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static AdDownloadFile getCache(AdvertisementCard card) {
        UnpublishDaoWrapper dao = AdDbManager.getDownloadFileDao();
        if (dao == null || card == null) {
            return null;
        }
        return (AdDownloadFile) dao.load(card.getAid());
    }

    /** Deletes the download record and the file it points at. */
    @SuppressWarnings("unchecked")
    public static void clearCache(AdDownloadFile file) {
        if (file == null) {
            return;
        }
        if (!TextUtils.isEmpty(file.getLocalPath())) {
            new File(file.getLocalPath()).delete();
        }
        UnpublishDaoWrapper dao = AdDbManager.getDownloadFileDao();
        if (dao != null) {
            dao.deleteByKey(file.getAid());
        }
    }
}

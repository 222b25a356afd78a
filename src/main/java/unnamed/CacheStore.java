package unnamed;

import com.wellatro.ad.data.PTRConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad data the app keeps in its ad database, read for the pages that show it.
 */
public final class CacheStore {

    private CacheStore() {
    }

    /**
     * The pull-to-refresh ads stored for the channel. The stored rows name no channel, so every
     * channel gets all of them; an empty list when there are none or the database is closed.
     */
    @SuppressWarnings("unchecked")
    public static List<PTRConfig> getPtrConfigs(String channelFromId) {
        UnpublishDaoWrapper dao = AdDbManager.getPtrConfigDao();
        if (dao == null) {
            return new ArrayList<>();
        }
        try {
            return new ArrayList<>((List<PTRConfig>) dao.queryBuilder().list());
        } catch (RuntimeException e) {
            LogUtils.logThrowable(e);
            return new ArrayList<>();
        }
    }
}

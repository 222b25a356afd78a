/*
 * Holds a ChameleonWrapperData card and registers its refresh data in two shared caches:
 * RefreshDataCache keyed by the refresh uniqueId, and LruCardCache through a CardEntry carrying
 * channel details. bind records the page enum id from the context when one is available.
 * setCardData then stores the card and refreshes the cache entries, and toExposeJson builds the
 * exposure-report payload from the same uniqueId and the card's expose key.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

import org.json.JSONException;
import org.json.JSONObject;

public class ChameleonWrapperDataModel extends BaseCardPresenter<ChameleonWrapperData> {

    private static final String REPORT_INFO_REFRESHDATA = "refreshdata";
    private static final String REPORT_INFO_ONLINE_UNIQUE = "onlineUnique";
    private static final String REPORT_INFO_OFFLINE_UNIQUE = "offlineUnique";
    private static final String REPORT_INFO_CARD_EXPOSE_KEY = "cardExposeKey";
    private ChameleonWrapperData cardData;
    /**
     * Remains 0 unless bind runs with a context that implements PageEnumProvider.
     * updateChannelInfo reads it, so binding should happen before setCardData for the entry to
     * carry the real page id.
     */
    private int pageEnumId = 0;

    public static ChameleonWrapperDataModel newInstance() {
        return new ChameleonWrapperDataModel();
    }

    @Override
    public void bind(AdCardPresenter adapterHolder) {
        super.bind(adapterHolder);
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
    }

    public void setCardData(ChameleonWrapperData cardData) {
        this.cardData = cardData;
        // Caches refreshData under its own uniqueId, the same key that updateChannelInfo and
        // toExposeJson use, so these entries can later be looked up by the ids in the report.
        RefreshDataCache.getInstance().put(refreshData.uniqueId, refreshData);
        updateChannelInfo();
    }

    /**
     * The refreshdata, onlineUnique and offlineUnique keys all receive the same
     * refreshData.uniqueId. If a JSONException is thrown, the object is returned with only the
     * keys that were put before the failure.
     */
    public JSONObject toExposeJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(REPORT_INFO_REFRESHDATA, refreshData.uniqueId);
            jsonObject.put(REPORT_INFO_ONLINE_UNIQUE, refreshData.uniqueId);
            jsonObject.put(REPORT_INFO_OFFLINE_UNIQUE, refreshData.uniqueId);
            String expoCeKey = BaseExposeReporter.getExposeKey(cardData);
            jsonObject.put(REPORT_INFO_CARD_EXPOSE_KEY, expoCeKey);

        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Builds a fresh CardEntry each time. Channel details are added only when refreshData.channel
     * is non-null; otherwise an entry without channel info is still stored under the uniqueId.
     */
    public void updateChannelInfo() {
        CardEntry cardEntry = new CardEntry();
        if (refreshData.channel != null) {
            cardEntry.setChannelInfo(pageEnumId, refreshData.groupId, refreshData.groupFromId, refreshData.channel);
        }
        LruCardCache.getInstance().putCardEntry(refreshData.uniqueId, cardEntry);
    }

}

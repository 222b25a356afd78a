/*
 * Handles a click on a local-doc card by launching an installed local app with the card's doc id.
 * It launches only when the diversion popup is not hidden and the shown count is below the
 * configured limit. It returns whether it launched.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.SchemeUtil;

public class LocalDocHandler {

    public static boolean handleLocalDocClick(Card card) {
        boolean ret = false;
        // Conditions are checked left to right, and the count is compared before it is incremented
        // below.
        if (card.isLocalDoc &&
                !ExperimentManager.getInstance().getExperiment(DiversionPopupExperiment.class).isPopupHidden() &&
                AppInfoUtils.isPackageInstalled("com.wellatro.local") &&
                GlobalPrefs.getInstance().getLocalDaoliuPopNum() < AppInstallConfig.getInstance().getLocalPopLimit()) {

            KeyboardUtils.copyToClipboard("");
            String docid = card.docid;
            // Falls back to card.id when docid is null or empty.
            if (TextUtils.isEmpty(docid)) {
                docid = card.id;
            }
            SchemeUtil.launchLocalApp(AppContext2.getContext(), docid);
            GlobalPrefs.getInstance().incrementLocalDaoliuPopNum();
            ret = true;
        }

        return ret;
    }

}

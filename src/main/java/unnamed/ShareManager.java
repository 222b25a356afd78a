package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deep sharing: a doc shared to someone who opens (or installs) the app from the link is shown to
 * them on the home screen. The shared doc (and its channel) comes as a sticky DeepShareEvent; the
 * doc id waits in DeepShareController until the home feed shows it.
 */
public class ShareManager {

    /**
     * A deep-shared doc to show, with the channel it was shared from (null for the home channel).
     */
    public static class DeepShareEvent {
        public final String channelId;
        public final String docId;

        public DeepShareEvent(String channelId, String docId) {
            this.channelId = channelId;
            this.docId = docId;
        }
    }

    private static final ShareManager instance = new ShareManager();

    private String pendingShareId;

    public static ShareManager getInstance() {
        return instance;
    }

    /** The id of the shared doc waiting to show, or null. */
    public synchronized String getPendingShareId() {
        return pendingShareId;
    }

    /** Forgets the shared doc waiting (sign off). */
    public synchronized void init() {
        pendingShareId = null;
    }

    /** The account changed: the shared doc waiting is for the old one. */
    public void reload() {
        init();
    }

    /** The deep data of a link as JSON, or null when it is not. */
    public static JSONObject parseJson(String deepData) {
        if (TextUtils.isEmpty(deepData)) {
            return null;
        }
        try {
            return new JSONObject(deepData);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Shows the doc in the home channel; false without a doc. */
    public synchronized boolean handleDeepShare(Activity activity, String docId) {
        if (TextUtils.isEmpty(docId)) {
            return false;
        }
        pendingShareId = docId;
        DeepShareController.getInstance().setDocId(docId);
        return true;
    }

    /**
     * Shows the doc with the home page on the channel it was shared from; false without a doc.
     */
    public boolean handleDeepShareWithChannel(Activity activity, String channelId, String docId) {
        if (!handleDeepShare(activity, docId)) {
            return false;
        }
        GroupChannelStore.getInstance().setOverrideFromId("g181", channelId);
        GroupChannelStore.getInstance().notifyChange("g181");
        return true;
    }
}

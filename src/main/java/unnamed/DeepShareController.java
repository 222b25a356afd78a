package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * What a shared link or the install brought with it: the doc the popular channel shows first,
 * the deep-share data to report once an account exists, and the interests to offer in the
 * choose-interest cards. The data waits in SharedPreferences ("deep_share", key "pending_data",
 * a JSON object whose "docid" names the doc) until checkDeepLink reads it at start.
 */
public class DeepShareController {

    private static volatile DeepShareController instance;

    private String docId;
    private JSONObject pendingData;
    private final List<List<InterestBean>> interests = new ArrayList<>();
    private WeakReference<Activity> activityRef;
    private BottomTabController bottomTabController;

    public static DeepShareController getInstance() {
        if (instance == null) {
            synchronized (DeepShareController.class) {
                if (instance == null) {
                    instance = new DeepShareController();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("deep_share", Context.MODE_PRIVATE);
    }

    /** Reads the deep-share data waiting from the install or a shared link, and its doc. */
    public synchronized void checkDeepLink() {
        fetchPendingData();
        if (pendingData != null) {
            String id = pendingData.optString("docid");
            if (!TextUtils.isEmpty(id)) {
                docId = id;
            }
        }
    }

    /** Loads the waiting deep-share data, to be reported for the new account. */
    public synchronized void fetchPendingData() {
        String saved = prefs().getString("pending_data", null);
        if (saved == null) {
            return;
        }
        try {
            pendingData = new JSONObject(saved);
        } catch (JSONException e) {
            pendingData = null;
        }
    }

    public synchronized JSONObject getPendingData() {
        return pendingData;
    }

    /** Replaces the waiting data; null drops it for good. */
    public synchronized void setPendingData(JSONObject data) {
        pendingData = data;
        if (data == null) {
            prefs().edit().remove("pending_data").apply();
        } else {
            prefs().edit().putString("pending_data", data.toString()).apply();
        }
    }

    /** The home screen that shows the deep-shared doc. */
    public void attach(Activity activity, BottomTabController bottomTabController) {
        this.activityRef = new WeakReference<>(activity);
        this.bottomTabController = bottomTabController;
    }

    /**
     * Brings the home tab forward and refreshes it when a deep-shared doc waits, so its channel
     * shows it.
     */
    public void dispatchPending() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (!TextUtils.isEmpty(docId) && activity != null && !activity.isFinishing() && bottomTabController != null) {
            bottomTabController.selectHome(true);
        }
    }

    public synchronized String getDocId() {
        return docId;
    }

    public synchronized void setDocId(String docId) {
        this.docId = docId;
    }

    /** The deep-shared doc is shown once, then dropped. */
    public boolean isOneShot() {
        return true;
    }

    /** Adds a list of interests to offer; type 0 is the birth years. */
    public synchronized void addInterests(int type, int index, List<InterestBean> list) {
        while (interests.size() <= index) {
            interests.add(new ArrayList<InterestBean>());
        }
        interests.get(index).addAll(list);
    }

    /** Drops the interests to offer. */
    public synchronized void reset() {
        interests.clear();
    }

    public synchronized boolean isChooseInterestCardEnabled() {
        return !interests.isEmpty();
    }

    /** The card offering the interests, or null when there are none. */
    public synchronized ChooseInterestCard getChooseInterestCard() {
        return interests.isEmpty() ? null : new ChooseInterestCard(new ArrayList<>(interests));
    }

    /** The sticky card offering the interests, or null when there are none. */
    public synchronized ChooseInterestStickyCard getChooseInterestStickyCard() {
        return interests.isEmpty() ? null : new ChooseInterestStickyCard(new ArrayList<>(interests));
    }
}

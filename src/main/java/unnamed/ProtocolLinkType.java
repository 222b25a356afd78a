package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The account-side services that the app registers for the account screens (SignOffHandler):
 * signing off, reporting installed apps, protocol links in dialogs, the user's channel groups.
 */
public interface ProtocolLinkType {

    /** Told whether an API call succeeded. */
    interface Listener {
        void onSuccess();

        void onFailure();
    }

    /** Told whether a fetch succeeded. */
    interface Callback extends Listener {
    }

    void initShareManager();

    String getStoredValue();

    /** Clears the signed-in account and goes back to the guide screen. */
    void signOff(Context context);

    void reportInstalledApps(boolean force);

    void updateLoginRefreshTime();

    void downloadPendingPlugin(String name);

    /** Makes the protocol links in the text open in the app. */
    void applyHtmlLinks(TextView textView, Context dialogContext);

    boolean isGuideActivity(Context context);

    void executeApiTask(Listener listener);

    /** Applies the user's channel groups from a login answer. */
    void handleUserChannels(JSONObject json, int retCode);
}

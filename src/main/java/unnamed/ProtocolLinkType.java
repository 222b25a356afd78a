package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The account-side services that the app registers for the account screens (SignOffHandler):
 * signing off, reporting installed apps, protocol links in dialogs, the user's channel groups.
 */
public interface ProtocolLinkType extends ShareTask {

    /** Told whether an API call succeeded. */
    interface Listener {
        void onSuccess();

        void onFailure();
    }

    /** Told whether a fetch succeeded. */
    interface Callback extends Listener {
    }

    /** Sets up the share manager before a guest login. */
    void clearPreservedChannel();

    /** The channel data kept for the next guest login. */
    String getPreservedChannel();

    /** Clears the signed-in account and goes back to the guide screen. */
    void register(Context context);

    /** Reports the installed apps; force skips the refresh throttle. */
    void setEnabled(boolean force);

    /** Stamps the login refresh time. */
    void refresh();

    /** Downloads the named plug-in if its download is pending. */
    void setPluginName(String name);

    /** Makes the protocol links in the text open in the app. */
    void bindProtocolText(TextView textView, Context dialogContext);

    /** Whether the context is the startup (guide) screen. */
    boolean isAvailable(Context context);

    /** Fetches the account's details from the server. */
    void fetch(Listener listener);

    /** Applies the user's channel groups from a login answer. */
    void onLoginResponse(JSONObject json, int retCode);
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.data.AdvertisementCard;

import org.json.JSONObject;

/**
 * Runs the actions the home screen gets once it is up: those a link or a template card sent it
 * (the "deeplink_action_data" extra), the one of the splash ad the user tapped, the deep link the
 * clipboard or the install brought (deep-link messages, which CardActionDispatcher opens). Each
 * action runs through ActionFactory, as card actions do.
 */
public class PendingIntentRouter {

    private PendingIntentRouter() {
    }

    /** Runs the actions of the intent's "deeplink_action_data", in order. */
    public static void dispatch(Context context, Intent intent) {
        CardActionDispatcher.dispatchDeeplinkActions(context, intent);
    }

    /** The splash ad's action, through the app's ad action handler. */
    public static void dispatchAd(Context context, AdvertisementCard card, String action, String actionParams) {
        AdActionHandler handler = CommonBusinessModule.getInstance().getAdActionHandler();
        if (handler != null) {
            handler.handleAction(context, card, action, actionParams);
        }
    }

    /** The deep data of a link: a deep-link message ({"type": "CLICK_DOC", ...}). */
    public static void dispatchDeepData(Activity activity, String deepData) {
        CardActionDispatcher.openDeepLink(activity, deepData);
    }

    /**
     * The deep link the install brought (the "deep_message" of DeepShareController's pending
     * data); false when there is none to run.
     */
    public static boolean dispatchStartup(Context context) {
        JSONObject data = DeepShareController.getInstance().getPendingData();
        return data != null && context instanceof Activity
                && CardActionDispatcher.openDeepMessage((Activity) context, data.toString());
    }
}

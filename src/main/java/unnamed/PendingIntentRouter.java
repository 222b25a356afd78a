package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the actions the home screen gets once it is up: those a link or a template card sent it
 * (the "deeplink_action_data" extra), the one of the splash ad the user tapped, the deep link the
 * clipboard or the install brought. Each action runs through ActionFactory, as card actions do.
 */
public class PendingIntentRouter {

    private PendingIntentRouter() {
    }

    /** Runs the actions of the intent's "deeplink_action_data", in order. */
    public static void dispatch(Context context, Intent intent) {
        ArrayList<JsonUtils> actions = intent.getParcelableArrayListExtra("deeplink_action_data");
        if (actions == null) {
            return;
        }
        for (JsonUtils action : actions) {
            try {
                runAction(context, action.action, new JSONObject(action.params));
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
        }
    }

    /** The splash ad's action, through the app's ad action handler. */
    public static void dispatchAd(Context context, AdvertisementCard card, String action, String actionParams) {
        AdActionHandler handler = CommonBusinessModule.getInstance().getAdActionHandler();
        if (handler != null) {
            handler.handleAction(context, card, action, actionParams);
        }
    }

    /** The deep data of a link ({"action": ..., "actionParams": {...}}). */
    public static void dispatchDeepData(Context context, String deepData) {
        dispatchJson(context, ShareManager.parseJson(deepData));
    }

    /**
     * The deep link the install brought (DeepShareController's pending data); false when there
     * is none to run.
     */
    public static boolean dispatchStartup(Context context) {
        return dispatchJson(context, DeepShareController.getInstance().getPendingData());
    }

    private static boolean dispatchJson(Context context, JSONObject data) {
        if (data == null) {
            return false;
        }
        String action = data.optString("action");
        JSONObject params = data.optJSONObject("actionParams");
        if (TextUtils.isEmpty(action) || params == null) {
            return false;
        }
        runAction(context, action, params);
        return true;
    }

    private static void runAction(Context context, String action, JSONObject params) {
        ActionFactory factory = new ActionFactory();
        ActionHandler handler = factory.createHandler(action);
        ActionRequest request = factory.createAction(action, null, params);
        handler.bind(null, context);
        handler.handle(request);
    }
}

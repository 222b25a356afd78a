/*
 * Reports channel-creation and push-click events to the action logger and analytics. It shows
 * toasts when creating or deleting a channel fails, and brings the app forward when opened from a
 * push topic. All methods are static and share no state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class ChannelPushActions {
    /**
     * The Card is built only to carry the two group ids into the log entry. Any source other than
     * "webViewDiscover", null included, is logged as "searchResultView" with id 302; for example,
     * source "search" gives 302.
     */
    public static void reportCreateChannel(Channel channel, String cardId, String cardFromId, String source) {
        Card card = new Card();
        card.groupFromId = cardFromId;
        card.groupId = cardId;
        ContentValues contentValues = new ContentValues();
        int actionSrcId;
        if ("webViewDiscover".equals(source)) {
            contentValues.put("actionSrc", "webViewDiscover");
            actionSrcId = 300;
            Analytics.onEvent((Context) null, "createChannel", "actionSrc", "webViewDiscover");
        } else {
            contentValues.put("actionSrc", "searchResultView");
            actionSrcId = 302;
            Analytics.onEvent((Context) null, "createChannel", "actionSrc", "searchResultView");
        }
        ActionLogger.logChannelAction(40, actionSrcId, channel, card, null, null, contentValues);
    }

    /**
     * Codes above 699 use ToastUtil2's message for that code, e.g. 700. Code 5 leaves msg empty
     * and still passes it to showToast. Any other code, e.g. 404, shows the create_channel_failed
     * string.
     */
    public static void showCreateChannelError(int errorCode) {
        String msg = "";
        if (errorCode > 699) {
            msg = ToastUtil2.getErrorMessage(errorCode);
        } else if (errorCode != 5) {
            msg = ResourceUtils.getStringById(R.string.create_channel_failed);
        }
        ToastUtil2.showToast(msg, false);
    }

    /**
     * Branches exactly as showCreateChannelError does, but falls back to the delete_channel_failed
     * string.
     */
    public static void showDeleteChannelError(int errorCode) {
        String msg = "";
        if (errorCode > 699) {
            msg = ToastUtil2.getErrorMessage(errorCode);
        } else if (errorCode != 5) {
            msg = ResourceUtils.getStringById(R.string.delete_channel_failed);
        }
        ToastUtil2.showToast(msg, false);
    }

    /**
     * Does nothing when getRunningTasks returns null. When a task is found for the activity it is
     * moved to the front. Otherwise the open is reported and the home activity is launched with
     * null group arguments.
     */
    public static void openPushTopic(Activity activity) {
        if (TaskUtils.getRunningTasks(activity) != null) {
            ActivityManager.RunningTaskInfo info = TaskUtils.findTaskInfo(activity);
            if (null != info) {
                TaskUtils.moveTaskToFront(activity, info);
            } else {
                new UserActionReporter.ActionBuilder(3124).send();
                Analytics.onEvent((Context) null, "openByPushTopic");
                NavibarHomeActivity.launchToGroup(activity, null, null, false);
            }

        }
    }

    public static void reportPushDocClick(String pushId, String docId, PushMeta pushMeta) {
        // Both docId and pushMeta must be non-null or nothing is reported; pushId may be null.
        if (null != docId && pushMeta != null) {
            ActionReporter actionReporter = new ActionReporter(null);
            actionReporter.setPushInfo(docId, pushMeta, pushId, null);
            actionReporter.dispatch();
            // Logged after the reporter has dispatched, stamped with the current time from
            // TimeUtils.now().
            ActionLogger.logPushAction(48, docId, pushId, pushMeta, null, null, TimeUtils.now());
            Analytics.onEvent((Context) null, "clickPushDoc");
        }
    }
}

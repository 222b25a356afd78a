/*
 * Receives callbacks from the GeTui push SDK's intent service. Most callbacks only log or send an
 * analytics event. onReceiveClientId registers a token with GeTuiPushHelper once a non-empty
 * client id arrives. Transmitted payloads are decoded to a string, parsed as JSON into PushData,
 * and routed by the pass_through flag. True hands the data to HipuService, and false opens an
 * activity directly when the push-action A/B test is on. Both routes then mark news pushes in
 * GlobalDataCache and log topic pushes.
 */
package com.wellatro.news.push.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import unnamed.ActionLogger;
import unnamed.AbTestManager;
import unnamed.Analytics;
import unnamed.TimeUtils;
import unnamed.GeTuiPushHelper;
import unnamed.GlobalDataCache;
import unnamed.LogUtils;
import unnamed.PushTokenProvider2;

@NBSInstrumented
public class GeTuiPushMessageService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.logWarning("GeTuiPushMessageService", "onReceiveServicePid:" + i);
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtils.logWarning("GeTuiPushMessageService", "onReceiveClientId:" + cid);
        if (!TextUtils.isEmpty(cid)) {
            // The registered token comes from PushTokenProvider2 under the "getui" key, not from
            // cid. cid only decides whether registration happens.
            String regId = PushTokenProvider2.getToken("getui");
            GeTuiPushHelper.getInstance(context).register(regId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        if (gtTransmitMessage == null) {
            LogUtils.logWarning("GeTuiPushMessageService", "onReceiveMessageData gtTransmitMessage is null ");
            return;
        }
        byte[] payloadByte = gtTransmitMessage.getPayload();
        if (payloadByte == null) {
            LogUtils.logWarning("GeTuiPushMessageService", "onReceiveMessageData payloadByte is null ");
            return;
        }
        // No charset is passed, so the bytes are decoded with the platform default charset.
        String data = new String(payloadByte);
        LogUtils.logWarning("GeTuiPushMessageService", "onReceiveMessageData:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Any parse or field error is caught below and only logged, so a malformed payload
                // drops the message.
                PushData pushData = PushData.fromJson(NBSJSONObjectInstrumentation.init(data));
                if (pushData.pass_through) {
                    showNotification(context, pushData);
                } else {
                    launchPushActivity(context, pushData);
                }
            } catch (Exception e) {
                LogUtils.logWarning("GeTuiPushMessageService", "PushData Parse Error:" + e.getMessage());
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.logWarning("GeTuiPushMessageService", "onReceiveOnlineState:" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        if (gtCmdMessage != null) {
            LogUtils.logWarning("GeTuiPushMessageService", "onReceiveCommandResult:" + gtCmdMessage.getAction());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        if (gtNotificationMessage != null) {
            // The analytics event counts only messages that are not null.
            Analytics.onEvent(context, "GeTuiNotificationArrived");
            LogUtils.logWarning("GeTuiPushMessageService", "onNotificationMessageArrived:" + gtNotificationMessage.getTitle());
            LogUtils.logWarning("GeTuiPushMessageService", "onNotificationMessageArrived:" + gtNotificationMessage.getContent());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // A message with empty content is logged as null, and no click event is counted.
        if (gtNotificationMessage != null && !TextUtils.isEmpty(gtNotificationMessage.getContent())) {
            Analytics.onEvent(context, "GeTuiNotificationClicked");
            LogUtils.logWarning("GeTuiPushMessageService", "onNotificationMessageClicked:" + gtNotificationMessage.getTitle());
            LogUtils.logWarning("GeTuiPushMessageService", "onNotificationMessageClicked:" + gtNotificationMessage.getContent());
        } else {
            LogUtils.logWarning("GeTuiPushMessageService", "onNotificationMessageClicked: null");
        }
    }

    private void showNotification(Context context, PushData pushData) {
        // Only types accepted by YdPushUtil.isSupportedType, plus "ping", go on to the service.
        // Null data or any other type is dropped without a log.
        if (pushData != null && (YdPushUtil.isSupportedType(pushData.rtype) || "ping".equals(pushData.rtype))) {
            LogUtils.logWarning("GeTuiPushMessageService", "showNotification:" + pushData.toString());
            Intent intent = new Intent(context, HipuService.class);
            intent.putExtra("push_data", pushData);
            intent.putExtra("service_type", 10);
            intent.putExtra("push_platform", 9);
            HipuService.launchService(context, intent);
            // These markers are set after the service has started. "ping" and other supported
            // types get neither.
            if ("news".equals(pushData.rtype)) {
                GlobalDataCache.getInstance().hasNewPush = true;

            } else if ("topic".equals(pushData.rtype)) {
                ActionLogger.logAction(3028, pushData.meta, TimeUtils.now(), null);
                Analytics.onEvent((Context) null, "receivePushList");
            }
        }
    }

    private void launchPushActivity(Context context, PushData pushData) {
        //whether do action
        boolean doAction = AbTestManager.getInstance().isPushActionTestOn();

        // With the test off, the payload is dropped without any logging.
        if (doAction) {
            Intent intent = YdPushUtil.buildPushIntent(context, pushData, 1);
            // The context here is a service rather than an activity, and starting an activity from
            // a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtils.logWarning("YdPushUtil", intent.getAction());
            LogUtils.logWarning("YdPushUtil", intent.getDataString());

            // This is the same news/topic bookkeeping as in showNotification, but it runs only
            // when the activity was launched.
            if ("news".equals(pushData.rtype)) {
                GlobalDataCache.getInstance().hasNewPush = true;
            } else if ("topic".equals(pushData.rtype)) {
                ActionLogger.logAction(3028, pushData.meta, TimeUtils.now(), null);
                Analytics.onEvent((Context) null, "receivePushList");
            }
        }
    }


}

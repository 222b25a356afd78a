package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.PushData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import org.json.JSONObject;

/**
 * Runs the action described in a push's extra JSON against a card presenter built from the push
 * metadata.
 */
@NBSInstrumented
public class PushTemplateHelper<T extends BaseTemplate> extends BaseCardPresenter<T> implements ItemBinder<T> {
    private PushData pushData;
    private ActionFactory templateFactory;
    private Context handlerContext;

    public PushTemplateHelper(Context context, PushData data) {
        pushData = data;
        templateFactory = new ActionFactory();
        // refreshData is set before bind so the AdCardPresenter receives it.
        refreshData = RefreshData.fromPushData(data.meta);
        bind(new AdCardPresenter(refreshData, context));
    }

    @Override
    public void bind(AdCardPresenter arguments) {
        super.bind(arguments);
        // The handler below is bound to this context.
        handlerContext = arguments.context;
    }

    /**
     * An empty actionType does nothing. Any exception from creating or running the handler is
     * logged and dropped. The click report and video release only run after handle returns
     * normally.
     */
    public void handleAction(String actionType, JSONObject actionParams) {
        if (!TextUtils.isEmpty(actionType)) {
            try {
                //实例化ActionHandler
                ActionHandler actionHandler = templateFactory.createHandler(actionType);
                //解析Action数据并绑定
                ActionRequest actionRequest = templateFactory.createAction(actionType, null, actionParams);
                actionHandler.bind(refreshData, handlerContext);
                //开始执行Action
                actionHandler.handle(actionRequest);

                ActionLogger.report(0, pushData.rid, "clickPushCommonCard", pushData.meta, null, null, TimeUtils.now());
                releaseVideo();
            } catch (Exception e) {
                LogUtils.logDebug("PushTemplateHelper", "processActionError:" + e.getMessage());
            }
        }
    }

    private void releaseVideo() {
        VideoManager.getInstance().release();
    }

    /**
     * Acts only when the action matches "push_common_card_action_key" ignoring case and the intent
     * carries a PushData whose extra is non-empty. A missing "action" key yields "", which
     * handleAction ignores.
     */
    public static void launch(Context context, Intent intent) {
        if (intent == null) {
            LogUtils.logWarning("notification_log", "launch:intent is null");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogUtils.logWarning("notification_log", "launch:action is null");
            return;
        }
        if (action.equalsIgnoreCase("push_common_card_action_key")) {
            PushData pushData = (PushData) intent.getSerializableExtra("push_data_key");
            if (pushData == null) {
                LogUtils.logWarning("notification_log", "launch:PushData is null");
                return;
            }
            LogUtils.logWarning("notification_log", "launch:PushData:" + pushData.toString());
            if (!TextUtils.isEmpty(pushData.extra)) {
                try {
                    JSONObject extra = NBSJSONObjectInstrumentation.init(pushData.extra);
                    //解析跳转协议
                    String actionType = extra.optString("action");
                    JSONObject actionParams = extra.optJSONObject("actionParams");
                    //解析Action数据并绑定
                    PushTemplateHelper helper = new PushTemplateHelper<>(context, pushData);
                    helper.handleAction(actionType, actionParams);
                } catch (Exception e) {
                    LogUtils.logDebug("notification_log", "launch:Error:" + e.getMessage());
                }
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.push.getui.GeTuiPushService;

/**
 * Process-wide holder for the push SDK. It keeps the application context, so an activity passed in
 * is not retained.
 */
public class GeTuiPushHelper {
    private static GeTuiPushHelper instance;
    private final Context appContext;
    private volatile boolean initialized;

    public static GeTuiPushHelper getInstance(@NonNull Context appContext) {
        if (instance == null) {
            synchronized (GeTuiPushHelper.class) {
                if (instance == null) {
                    instance = new GeTuiPushHelper(appContext);
                }
            }
        }
        return instance;
    }

    private GeTuiPushHelper(@NonNull Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * The first call schedules SDK setup on a background thread. Later calls turn push back on
     * when ProcessUtils reports no process named after the package.
     */
    public void init2() {
        LogUtils.logWarning("PushHelper", "GT:init:" + initialized);
        if (initialized) {
            if (!ProcessUtils.isProcessRunning(appContext, appContext.getPackageName())) {
                resumePushService();
                LogUtils.logWarning("PushHelper", "GT:resumePushService");
            }
        } else {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (initialized) {
                        LogUtils.logWarning("PushHelper", "GT:init return");
                        return;
                    }
                    // Set before the SDK calls so a second queued task returns early. Resume and
                    // pause treat setup as done from this point.
                    initialized = true;
                    PushManager.getInstance().initialize(appContext, GeTuiPushService.class);
                    LogUtils.logWarning("PushHelper", "GT:initialize");
                    PushManager.getInstance().registerPushIntentService(appContext, GeTuiPushMessageService.class);
                    LogUtils.logWarning("PushHelper", "GeTuiPushDelegate:init()");
                }
            });
        }
    }

    /**
     * Does nothing before init2's task sets initialized, or when push is already on.
     */
    public void resumePushService() {
        if (!initialized) {
            LogUtils.logWarning("PushHelper", "GT:resumePushService return");
            return;
        }
        if (!PushManager.getInstance().isPushTurnedOn(appContext)) {
            PushManager.getInstance().turnOnPush(appContext);
            LogUtils.logWarning("PushHelper", "GT:turnOnPush");
        }
    }

    /**
     * Mirror of resumePushService: does nothing before initialization or when push is already off.
     */
    public void pausePushService() {
        if (!initialized) {
            LogUtils.logWarning("PushHelper", "GT:pausePushService return");
            return;
        }
        if (PushManager.getInstance().isPushTurnedOn(appContext)) {
            PushManager.getInstance().turnOffPush(appContext);
            LogUtils.logWarning("PushHelper", "GT:turnOffPush");
        }
    }

    public String getClientId() {
        return PushManager.getInstance().getClientid(appContext);
    }

    /**
     * The push service gave the device its id: the push token regId is bound with the server.
     */
    public void register(String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        LogUtils.logWarning("PushHelper", "GT:register:" + regId);
        bindToken();
    }

    public void bindToken() {
        new GetuiPushBindTask(null).dispatch();
        LogUtils.logWarning("PushHelper", "GT:bindToken");
    }

    /**
     * Binds the alias, then dispatches the token bind task.
     */
    public void bindAlias2(String alias) {
        PushManager.getInstance().bindAlias(appContext, alias);
        LogUtils.logWarning("PushHelper", "GT:setAlias:" + alias);
        bindToken();
    }
}

/*
 * Wires up the reporting stack in one init call and exposes the result through a lazily created
 * single instance. init creates and configures an OfflineLogSender, hands the AppInfoProvider to
 * the ReportHelper singleton and initializes Analytics. init must run before getSendHelper or
 * setSendEnabled, since the sender is only created there.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class SendOfflineLogHelper {

    private volatile static SendOfflineLogHelper instance;
    private OfflineLogSender sendHelper;

    private SendOfflineLogHelper() {

    }

    public static SendOfflineLogHelper getInstance() {
        if (instance == null) {
            synchronized (SendOfflineLogHelper.class) {
                if (instance == null) {
                    instance = new SendOfflineLogHelper();
                }
            }
        }
        return instance;
    }

    public void init(@NonNull ReportConfig reportConfig, @NonNull AppInfoProvider appInfoProvider,
                     boolean isDebugMode, Context context) {
        sendHelper = new OfflineLogSender();
        sendHelper.init(reportConfig);
        ReportHelper.getInstance().init(appInfoProvider);
        Analytics.init(isDebugMode, context);

    }

    /**
     * Throws IllegalStateException when init has not run, instead of returning null.
     */
    public OfflineLogSender getSendHelper() {
        if (sendHelper == null) {
            throw new IllegalStateException("SendOfflineLogHelper come across problems during initialization");
        }
        return sendHelper;
    }

    /**
     * Relies on init having created the sender; before that the field is null.
     */
    public void setSendEnabled(boolean enabled) {
        sendHelper.setEnabled(enabled);
    }

    public static void setDebugMode(boolean isDebugMode) {

    }
}

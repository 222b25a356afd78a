/*
 * Starts the NBS monitoring agent when the Tingyun experiment and the gating checks pass. It
 * records the outcome in nbsEnabled, so initJsMonitor instruments a WebView only after the agent
 * has started.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.util.Random;

public class NbsAgentInitializer {
    public static boolean nbsEnabled;

    public static void initNbsAgent() {
        boolean tingyunSwitchOn = ExperimentManager.getInstance().getExperiment(TingyunConfig.class).isEnabled();
        boolean sdkTooOldForNbs = Build.VERSION.SDK_INT < 24;
        // Older SDK versions are only sampled at random
        boolean nbsAllowed = !sdkTooOldForNbs || new Random(System.currentTimeMillis()).nextInt(100) == 3;
        if (tingyunSwitchOn && nbsAllowed && "exampleflavor".equalsIgnoreCase("yddk")) {
            nbsEnabled = true;
            NBSAppAgent.setLicenseKey(AppConfig.licenseKey).withLocationServiceEnabled(true).start(AppContext2.getContext());
            // The current account's user id becomes the agent's user identifier.
            NBSAppAgent.setUserIdentifier(String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
        }
    }

    /**
     * Does nothing unless initNbsAgent has set nbsEnabled.
     */
    public static void initJsMonitor(WebView webView, int process) {
        if (nbsEnabled) {
            NBSWebChromeClient.initJSMonitor(webView, process);
        }
    }
}

/*
 * Static helpers that log login steps as warnings under the LoginProcess tag. Each message is the
 * method name, a step marker and an optional suffix; for example logStart("sms") logs
 * "sms_login_start_".
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

public final class LoginLogger {

    public static void logStart(String method) {
        logStart(method, "");
    }

    public static void logStart(String method, String suffix) {
        LogUtils.logWarning("LoginProcess", method + "_login_start_" + suffix);
    }

    public static void logSuccess(String method) {
        logSuccess(method, "");
    }

    public static void logSuccess(String method, String suffix) {
        LogUtils.logWarning("LoginProcess", method + "_login_success_" + suffix);
    }

    public static void logFail(String method) {
        LogUtils.logWarning("LoginProcess", method + "_login_fail_");
    }

    /**
     * Adds the API error code, or the network and HTTP codes, depending on the exception type,
     * then the message on its own line; other throwables get just the message.
     */
    public static void logFailure(String method, Throwable e) {
        String extra = "";
        if (e instanceof ApiException) {
            extra = "api_error_code = " + ((ApiException) e).errorCode;
        } else if (e instanceof NetworkException) {
            extra = extra + "network_error_code = " + ((NetworkException) e).errorCode;
            extra = extra + "\nhttp_error_code = " + ((NetworkException) e).httpCode;
        }
        extra = extra + "\n error_message = " + e.getMessage();
        LogUtils.logWarning("LoginProcess", method + "_login_fail_" + extra);
    }

    public static void logAccountChange(AccountChange accountChange) {
        LogUtils.logWarning("LoginProcess", "login_account_change_" + accountChange.toString());
    }
}

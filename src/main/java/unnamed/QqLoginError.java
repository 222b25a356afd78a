package unnamed;

import com.tencent.tauth.UiError;

/**
 * The error a QQ sign-in reports: the SDK's code, message and detail. Without an SDK error (no
 * QQ instance) the code is -1 and the texts are null.
 */
public class QqLoginError {
    private final int errorCode;
    private final String errorMsg;
    private final String errorDetail;

    public QqLoginError(UiError uiError) {
        if (uiError != null) {
            errorCode = uiError.errorCode;
            errorMsg = uiError.errorMessage;
            errorDetail = uiError.errorDetail;
        } else {
            errorCode = -1;
            errorMsg = null;
            errorDetail = null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}

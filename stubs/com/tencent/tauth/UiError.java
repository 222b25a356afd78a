// Stand-in for the QQ open SDK's UiError, the error a QQ sign-in reports: code, message and
// detail.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}

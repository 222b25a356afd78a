// Stand-in for JiGuang verification's result listener: the code, the token or message, and the
// mobile operator.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}

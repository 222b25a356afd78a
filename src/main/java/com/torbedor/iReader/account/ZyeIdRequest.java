/*
 * Posts a phone number as user_name to the zyeid endpoint and stores the returned zyeid in
 * Account. Requests are throttled across the whole process: the static lastRequestTime lets only
 * one request through every two minutes for all instances, and a throttled call returns without
 * any callback. The callback reports success only when code is 0 and body.zyeid is non-empty;
 * every outcome carries resultCode.
 */
package com.torbedor.iReader.account;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpCallback;
import com.torbedor.net.FormPostRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 阅读id获取请求
 */
@NBSInstrumented
public class ZyeIdRequest {

    /**
     * Static, so the throttle is shared by all instances: a request at t=0 blocks one at t=90000
     * ms (under 120000) and allows one at t=130000 ms.
     */
    private static long lastRequestTime = 0;    //上次请求的时间
    private final static int MIN_REQUEST_INTERVAL_MS = 2 * 60 * 1000;   //2分钟只能请求一次

    int resultCode;
    private FormPostRequest request;

    ZyeIdCallback callback;

    /**
     * 请求阅读id
     * @param phone
     */
    public void requestZyeId(String phone) {
        requestZyeId(phone, null);
    }
    
    /**
     * 请求阅读id
     * @param phone
     * @param callback
     */
    public void requestZyeId(String phone, ZyeIdCallback callback) {
        // Stored even when the call is then throttled, though a throttled call gets neither
        // onStart nor onResult.
        this.callback = callback;
        long now = System.currentTimeMillis();
        // Math.abs makes the window two-sided, so a clock set back by less than two minutes still
        // blocks.
        if (Math.abs(now - lastRequestTime) < MIN_REQUEST_INTERVAL_MS) {
            // 两分钟内不重复请求
            return;
        }
        lastRequestTime = now;
        request = new FormPostRequest(new HttpCallback() {

            @Override
            public void onHttpEvent(int state, Object obj) {
                switch (state) {
                    case 5:
                        // callback here is the method parameter, which shadows the field.
                        if (callback != null) {
                            if (parseResponse((String) obj)) {
                                callback.onResult(true, resultCode);
                            } else {
                                callback.onResult(false, resultCode);
                            }
                        }
                        break;
                    case 11:
                        if (callback != null) {
                            // Reports whatever resultCode currently holds, which is 0 before any
                            // response has been parsed.
                            callback.onResult(false, resultCode);
                        }
                        break;
                }
            }

        });
        Map<String, String> httpParams = buildParams(phone);
        if (callback != null) {
            callback.onStart();
        }
        request.post(URL.appendURLParamNoSign(URL.URL_ACCOUNT_ZYEID), httpParams);
    }

    /**
     * 请求参数：
     * user_name      注册帐号
     */
    private Map<String, String> buildParams(String phone) {
        Map<String, String> httpParams = new ArrayMap<String, String>();
        httpParams.put(ZyeIdRequestKeys.KEY_USER_NAME, phone);
        // Signing parameters are added through AccountBase's static method, since this class does
        // not extend it.
        AccountBase.addSignParams(httpParams);
        return httpParams;
    }

    /**
     * 解析相应结果
     * @param result
     * @return
     */
    final boolean parseResponse(String result) {
        boolean success = false;
        try {
            JSONObject jsonRes = NBSJSONObjectInstrumentation.init(result);
            // resultCode is set before body is read, so a later exception still leaves the
            // server's code for the callback.
            resultCode = jsonRes.getInt(ZyeIdResponseKeys.KEY_CODE);
            if (resultCode == 0){
                JSONObject jb = jsonRes.getJSONObject(ZyeIdResponseKeys.KEY_BODY);
                String zyeId = jb.getString(ZyeIdResponseKeys.KEY_ZYEID);
                // An empty zyeid counts as failure and leaves Account unchanged.
                if(!TextUtils.isEmpty(zyeId)){
                    Account.getInstance().setZyeId(zyeId);
                    success = true;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends here and returns false.
            LOG.e(e);
        }
        return success;
    }
    
    /**
     * 阅读id请求key
     *
     */
    class ZyeIdRequestKeys {
        static final String KEY_USER_NAME = "user_name";
    }
    
    /**
     * 阅读id返回key
     *
     */
    class ZyeIdResponseKeys {
        static final String KEY_CODE = "code";    //错误码  int
        static final String KEY_BODY = "body";    //包体
        static final String KEY_ZYEID = "zyeid";    //zyeid
    }
    
}

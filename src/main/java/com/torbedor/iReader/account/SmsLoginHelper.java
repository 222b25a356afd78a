/*
 * Logs a user in by SMS: sendLoginSms makes a UUID, sends it in a text message through SmsSender,
 * then polls the SMS-login endpoint with that id until parseResult accepts a reply. The recipient
 * and message template come from SPHelper keys chosen by SIM type, with built-in defaults. Polling
 * runs on an SmsSendTask thread, repeats on code 30016 or on state 0, keeps requests at least 3 s
 * apart and gives up after 15 s. Success goes through a Handler to the callback; errors go to
 * handleError, which sets the shared cancelled flag that stops further polling.
 */
package com.torbedor.iReader.account;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppStrings;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.SmsSender;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpCallback;
import com.torbedor.net.FormPostRequest;

import java.util.Map;
import java.util.UUID;

/**
 * 发送短信验证登录帮助类
 */
public class SmsLoginHelper extends AccountBase {

    /**
     * Local negative error codes, passed to the callback as resultCode beside server codes.
     */
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_INTERRUPTED = -3;
    public static final int ERROR_CANCELLED = -4;
    
    private static final String DEFAULT_CHANNEL = "12114";  // 默认的短信接收端
    /**
     * %s is replaced by uniqueId.
     */
    private static final String DEFAULT_SMS_CONTENT = "阅读#REG:%s";  // 默认的短信内容，%s为uniqueId
    
    private static final int MSG_SUCCESS = 100;
    private static final int MSG_FAILURE = 200;
    /**
     * When the server replies with this code, the task polls again instead of failing.
     */
    private static final int ERROR_CODE_RETRY = 30016;  // 服务端返回此错误码时重新请求
    private String uniqueId;
    /**
     * Shared by every poll of this helper and used to keep requests at least MIN_INTERVAL_MS
     * apart.
     */
    private long lastSendTime;

    private FormPostRequest request;
    Handler handler;
    SmsLoginCallback callback;

    /**
     * Set by cancel and by handleError; each sendRequest checks it first, so once set no new poll
     * starts.
     */
    private boolean cancelled = false;

    /**
     * 发送短信验证登录
     */
    public void sendLoginSms(){
        // Clears any earlier cancel so the same helper can send again.
        cancelled = false;
        reset();
        // Handler() binds to the calling thread's Looper, so sendLoginSms must be called on a
        // thread that has one, such as the main thread.
        initHandler();
        // A new UUID per send, so replies from earlier attempts cannot be matched to this one.
        uniqueId = generateUniqueId();
        if (callback != null) {
            callback.onStart();
        }
        
        int simCMCC = 0;
        int simUNICOM = 1;
        int simTELECOM = 3;
        
        String cmccKey = "login_sms_channel_cmcc";
        String unicomKey = "login_sms_channel_unicom";
        String telecomKey = "login_sms_channel_telecom";
        String unknowKey = "login_sms_channel_unknow";
        String smsFormatCmccKey = "login_sms_format_cmcc";
        String smsFormatUnicomKey = "login_sms_format_unicom";
        String smsFormatTelecomKey = "login_sms_format_telecom";
        String smsFormatUnknowKey = "login_sms_format_unknow";
        String channelKey = unknowKey;
        String smsFormatKey = smsFormatUnknowKey;
        
        // 中国移动：0  中国联通：1   中国电信：3
        String simType = DeviceInfor.getSimType();
        // SIM type "1" selects the unicom keys, "3" the telecom keys and "0" the cmcc keys; an
        // empty value or any other code keeps the unknow keys.
        if(!TextUtils.isEmpty(simType)) {
            if(String.valueOf(simUNICOM).equals(simType)) {
                channelKey = unicomKey;
                smsFormatKey = smsFormatUnicomKey;
            } else if(String.valueOf(simTELECOM).equals(simType)) {
                channelKey = telecomKey;
                smsFormatKey = smsFormatTelecomKey;
            } else if(String.valueOf(simCMCC).equals(simType)) {
                channelKey = cmccKey;
                smsFormatKey = smsFormatCmccKey;
            }
        }
        
        String channel = null;
        String content = null;
        try {
            // A stored template without %s is sent as it is, since String.format ignores extra
            // arguments; an exception leaves channel or content null for the fallbacks below.
            String smsFormat = SPHelper.getInstance().getString(smsFormatKey, DEFAULT_SMS_CONTENT);
            channel = SPHelper.getInstance().getString(channelKey, DEFAULT_CHANNEL);
            content = String.format(smsFormat, uniqueId);
        } catch (Exception e) {
            // 出错时使用默认值
        }
        // Covers both a failed lookup and an empty stored value: a stored "" channel becomes
        // DEFAULT_CHANNEL.
        if(TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        if(TextUtils.isEmpty(content)) {
            content = String.format(DEFAULT_SMS_CONTENT, uniqueId);
        }
        
        LOG.E("LOG", "channel:"+channel+",content:"+content);
        
        // Result 1 starts the polling thread; result 0 reports ERROR_UNKNOWN, but only when a
        // callback is set; the trailing Runnable also reports ERROR_UNKNOWN.
        SmsSender.send(channel, content, new SmsSender.SmsSenderCallback() {

            @Override
            public void onResult(int result, Object object) {
                if (result == 0 && callback != null) {
                	handleError(ERROR_UNKNOWN);
                } else if (result == 1) {
                    SmsSendTask smsSendTask = new SmsSendTask();
                    smsSendTask.start();
                }
            }
        }, null, new Runnable(){
            @Override
            public void run() {
                handleError(ERROR_UNKNOWN);
            }
        });
    }
    
    /**
     * 取消发送短信
     */
    public void cancel(){
        cancelled = true;
    }
    
    /**
     * 短信登录请求的参数如下：
     * ver              版本号
     * channel_id       渠道号
     * version_id       版本号
     * imei             imei码
     * device           手机型号
     * user_name        注册账号
     * unique_id        本次发送短信时生成的唯一id
     * is_bindme        是否绑定自己
     * encrypt_method   短信验证码获取方式
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put(SmsKeys.KEY_VER, "1.0");
        params.put(SmsKeys.KEY_CHANNEL_ID, Device.CHANNEL_ID);
        params.put(SmsKeys.KEY_VERSION_ID, Device.APP_UPDATE_VERSION);
        params.put(SmsKeys.KEY_IMEI, DeviceInfor.getIMEI());
        params.put(SmsKeys.KEY_DEVICE, DeviceInfor.mModelNumber);
        Account account = Account.getInstance();
        params.put(SmsKeys.KEY_USER_NAME, account.getUserName());
        params.put(SmsKeys.KEY_UNIQUE_ID, uniqueId);
        params.put(SmsKeys.KEY_IS_BINDME, "1");
        params.put("encrypt_method", "1");
        // Signing parameters are added after every other field.
        super.addSignParams(params);
        return params;
    }    
    
    private String generateUniqueId(){
        return UUID.randomUUID().toString();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        onSmsSuccess();
                        break;
                    case MSG_FAILURE:
                        int errorCode = msg.arg1;
                        handleError(errorCode);
                        break;
                    default:
                        break;
                }
            }
        };
    }
    
    private void handleError(int errorCode) {
        // Sets cancelled first, so a poll already scheduled returns at once instead of sending.
        cancel();
        // No toast for ERROR_CANCELLED or 0; otherwise an empty errorMsg shows LOGIN_FAIL_TIP
        // alone, else errorMsg followed by the login_fail_tip string, and errorMsg is then
        // cleared.
        if(errorCode != ERROR_CANCELLED && errorCode != 0){
            APP.showToast((TextUtils.isEmpty(errorMsg) ? AppStrings.LOGIN_FAIL_TIP : errorMsg
                    + APP.getString(R.string.login_fail_tip)));
            errorMsg = "";
        }
        // Drops any queued failure message so the callback does not get a second result.
        handler.removeMessages(MSG_FAILURE);
        if (callback != null) {
            // Runs on whichever thread called handleError, for example the SmsSendTask thread on
            // timeout, while success always arrives through handler.
            callback.onResult(false, null, errorCode, "", null, false, false);
        }
    }
    
    /**
     * Reports the token and the new-user and bind-self flags held in the inherited fields;
     * userName is passed as null.
     */
    final void onSmsSuccess() {
        APP.showToast(AppStrings.LOGIN_SUCCESS_TIP);
        handler.removeMessages(MSG_FAILURE);
        if (callback != null) {
        	if (callback != null) {
                callback.onResult(true, null, 0, "", token, 
                		newUser, bindMe);
        	}
        }
    }
    
    /**
     * One task per successful send; retries started from the response callback call sendRequest on
     * this same task, so startTime and the timeout cover the whole polling run.
     */
    class SmsSendTask extends Thread {
        private final static int TIMEOUT_MS = 15 * 1000;
        private final static int MIN_INTERVAL_MS = 3 * 1000;
        private long startTime = 0;

        @Override
        public void run() {
            super.run();
            sendRequest();
        }
        
        /**
         * Blocks the calling thread while sleeping, which can be the thread delivering the HTTP
         * response when polling repeats.
         */
        final void sendRequest() {
            if (cancelled) {
                return;
            }
            if (checkTimeout()) {
                return;
            }
            try {
                long intervalMs = System.currentTimeMillis() - lastSendTime;
                // Sleeps only when 0 < interval < 3000: with the last send 1000 ms ago it sleeps
                // 2000 ms; on the first poll lastSendTime is 0, so the gap is huge and there is no
                // sleep.
                if ( intervalMs< MIN_INTERVAL_MS && intervalMs > 0) {
                    Thread.sleep(MIN_INTERVAL_MS - intervalMs);
                    LOG.I("LOGIN", "sleep " + (MIN_INTERVAL_MS - intervalMs));
                }
            } catch (InterruptedException e) {
                LOG.e(e);
            }
            lastSendTime = System.currentTimeMillis();
            Map<String, String> params = buildParams();
            request = new FormPostRequest(new HttpCallback() {
                @Override
                public void onHttpEvent(int state, Object obj) {
                    switch (state) {
                        case 5:
                            if (isValid()) {
                                if (parseResult((String) obj)) {
                                    handler.sendEmptyMessage(MSG_SUCCESS);
                                    return;
                                } else if (resultCode == ERROR_CODE_RETRY) {
                                    sendRequest();
                                    return;
                                } else {
                                    handleError(resultCode);
                                    return;
                                }
                            } else {
                                handleError(ERROR_CANCELLED);
                            }
                            break;
                        // State 0 also polls again while the request is valid.
                        case 0:
                            if (isValid()) {
                                sendRequest();
                            } else {
                                handleError(ERROR_CANCELLED);
                            }
                            break;
                        case 11:
                            if (isValid()) {
                                handleError(ERROR_INTERRUPTED);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            LOG.log2File(URL.URL_ACCOUNT_SMS_LOGIN, params);
            request.post(URL.appendURLParamNoSign(URL.URL_ACCOUNT_SMS_LOGIN), params);
        }
        
        /**
         * The first call records startTime and passes; later calls fail once more than 15000 ms
         * have passed, for example a retry at 15200 ms reports ERROR_TIMEOUT.
         */
        private boolean checkTimeout() {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            } else {
                long interval = System.currentTimeMillis() - startTime;
                if (interval > TIMEOUT_MS) {
                    handleError(ERROR_TIMEOUT);
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Form field names of the SMS-login request; encrypt_method is set as a literal in
     * buildParams.
     */
    class SmsKeys {
        static final String KEY_VER = "ver";                            //版本号
        static final String KEY_CHANNEL_ID = "channel_id";              //渠道号
        static final String KEY_VERSION_ID = "version_id";              //版本号
        static final String KEY_IMEI = "imei";                          //imei码
        static final String KEY_DEVICE = "device";                      //设备
        static final String KEY_USER_NAME = "user_name";                //注册账号
        static final String KEY_UNIQUE_ID = "unique_id";                //唯一id
        static final String KEY_IS_BINDME = "is_bindme";                //是否绑定自己
    }
}

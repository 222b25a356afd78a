/*
 * Logs in through a third-party platform: the caller sets a LoginCallback and optional nickname,
 * avatar, user name and bind/new-user/merge flags, then calls login or doLogin. buildParams packs
 * the platform credentials into JSON, encrypts that with a fresh random DES key, encrypts the key
 * with RsaUtil, and wraps both in a bindinfo field next to device, account and signing fields. The
 * form is posted to the platform-login URL, and netCallback turns the response into one onResult
 * call delivered on the app Handler. Values from the setters stay on the instance, so later logins
 * by the same object reuse them.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.DesUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.net.HttpCallback;
import com.torbedor.net.FormPostRequest;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import unnamed.ChargeDebugLog;

/**
 * 第三方平台登录
 */
@NBSInstrumented
public class PlatformLogin extends AccountBase {
    
    /**
     * When non-empty, this replaces Account's user name in the user_name form field.
     */
    private String userName;
    /**
     * Both flags default to true and are sent as "1"; false sends "0".
     */
    private boolean isNewUser = true;     //是否是新用户
    private boolean isBindMe = true;      //是否绑定当前阅读id
    /**
     * Only true adds is_mergeme=1; false leaves the key out instead of sending "0".
     */
    private boolean mergeAccount;
    
    private String nickname;
    private String avatar;
    
    private FormPostRequest request;
    LoginCallback callback;

    /**
     * Passes no refresh token or refresh expiry, so buildParams takes those from ext_info when
     * ext_info is non-null.
     */
    public void login(String platform, int authMode, String uid, String authToken, String expiresIn, HashMap<String, String> ext_info) {
        doLogin(platform, authMode, uid, authToken, expiresIn, null, null, ext_info);
    }

    public void doLogin(String platform, int authMode, String uid, String authToken, String expiresIn, String refreshToken, String refreshExpiresIn, HashMap<String, String> ext_info) {
        // An empty platform or authToken cancels the login: onCancel fires, but onStart does not
        // and no request is sent.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(authToken)){
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        reset();
        Map<String, String> params = buildParams(platform, authMode, uid, authToken, expiresIn, refreshToken, refreshExpiresIn, ext_info);
        // A null map means building or encrypting threw; the failure is posted without onStart
        // having been called.
        if (params == null) {
            postResult(false);
            return;
        }
        // Each call creates a new request bound to the shared netCallback; only the latest one is
        // kept in request.
        request = new FormPostRequest(netCallback);
        if (callback != null) {
            callback.onStart();
        }
        LOG.log2File(URL.URL_ACCOUNT_PLATFORM_LOGIN, params);
        request.post(URL.appendURLParamNoSign(URL.URL_ACCOUNT_PLATFORM_LOGIN), params);
        
        ChargeDebugLog.log("LOGaccountLOG url: " + URL.appendURLParamNoSign(URL.URL_ACCOUNT_PLATFORM_LOGIN) +
                          " \n uid: " + uid + " platform: " + platform);
    }

    private HttpCallback netCallback = new HttpCallback() {
        @Override
        public void onHttpEvent(int state, Object obj) {
            // State 5 is handled as a finished response with a String body and state 11 as a
            // failure; other states are ignored. With no callback set, a state-5 body is not
            // parsed at all, and any parse exception, including a body that is not a String, posts
            // failure.
            switch (state) {
                case 5:
                    if (callback != null & isValid()) {
                        try {
                            boolean rt = parseResult((String) obj);
                            postResult(rt);
                        } catch (Exception e) {
                            postResult(false);
                        }
                    }
                    break;
                case 11:
                    if (isValid()) {
                        postResult(false);
                    }
                    break;
            }
        }
    };

    /**
     * @param callback 登录回调，@link LoginCallback
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     *
     * 非必选参数
     * @param merge true 合并 false 不合并
     */
    public void setMergeAccount(boolean merge) {
        this.mergeAccount = merge;
    }

    /**
     * 	昵称
     * 	非必选参数
     * @param nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 	头像
     * 	非必选参数
     * @param avatar
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public void setBindMe(boolean isBindMe) {
        this.isBindMe = isBindMe;
    }

    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * 构造登录参数：平台信息经DES加密后Base64编码放入Data，DES密钥经RSA加密放入DesKey
     */
    private Map<String, String> buildParams(String platform, int authMode, String uid, String authToken, String expiresIn, String refreshToken, String refreshExpiresIn, HashMap<String, String> ext_info) {
        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject = null;
        try {
            Random random = new SecureRandom();
            jsonObject = new JSONObject();
            jsonObject.put(PlatformKeys.KEY_PKG_NAME, APP.getPackageName());     //当前应用包名
            jsonObject.put(PlatformKeys.KEY_PLATFORM, platform);      //平台
            jsonObject.put(PlatformKeys.KEY_AUTH_MODE, authMode);      //认证方式
            jsonObject.put(PlatformKeys.KEY_UID, uid);      //用户平台唯一标识
            jsonObject.put(PlatformKeys.KEY_AUTH_TOKEN, authToken);      //第三方 token
            // An explicit expiresIn wins; otherwise ext_info's expires_in is used. If ext_info
            // lacks that key the value is null, and JSONObject.put with a null value removes the
            // key, so the field is simply absent.
            if (!TextUtils.isEmpty(expiresIn)) {
                jsonObject.put(PlatformKeys.KEY_EXPIRES_IN, expiresIn);      //过期时间 accessToken 的有效期
            } else if (ext_info != null) {
                jsonObject.put(PlatformKeys.KEY_EXPIRES_IN, ext_info.get(PlatformKeys.KEY_EXPIRES_IN));
            }
            if (ext_info != null && !ext_info.isEmpty()) {
                // The whole ext_info map is also nested under ext_info, so expiry and refresh
                // values can appear both there and at the top level.
                jsonObject.put(PlatformKeys.KEY_EXT_INFO, new JSONObject(ext_info));      //其它信息
            }
            
            if (!TextUtils.isEmpty(nickname)) {
                jsonObject.put(PlatformKeys.KEY_NICK, nickname);         //昵称
            }
            if (!TextUtils.isEmpty(avatar)) {
                jsonObject.put(PlatformKeys.KEY_AVATAR, avatar);         //头像
            }
            // Same precedence as expires_in: the argument comes first, then ext_info's entry.
            if (!android.text.TextUtils.isEmpty(refreshToken)) {
                jsonObject.put(PlatformKeys.KEY_REFRESH_TOKEN, refreshToken);
            } else if (ext_info != null) {
                jsonObject.put(PlatformKeys.KEY_REFRESH_TOKEN, ext_info.get(PlatformKeys.KEY_REFRESH_TOKEN));

            }
            if (!TextUtils.isEmpty(refreshExpiresIn)) {
                jsonObject.put(PlatformKeys.KEY_REFRESH_EXPIRES_IN, refreshExpiresIn);
            } else if (ext_info != null) {
                jsonObject.put(PlatformKeys.KEY_REFRESH_EXPIRES_IN, ext_info.get(PlatformKeys.KEY_REFRESH_EXPIRES_IN));
            }
            // content is the JSON text of every field set above; it is the part that gets
            // DES-encrypted.
            String content = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
            // nextInt(89999999) gives 0 to 89999998, so the key ranges from 10000000 to 99999998
            // and always has eight digits; for example, 0 yields "10000000".
            String desKey = String.valueOf(random.nextInt(90000000 - 1) + 10000000);
            // The eight-digit key is encrypted by RsaUtil with the embedded key string and sent as
            // DesKey, apart from the data it protects.
            String DesKey = RsaUtil.encrypt(desKey, "MIGfMA0GCScPQUb0FUAVFGWKB6CNRMIWuVVGlSJDjBopL3AGLKdIRAlACGt44zN6kGTpUsYbPdedUL2XJaHZemIAAudcQHB33aJUljIrOoEB1wJyXIYaIR4FU1tEUM60fnKrCCknGFeifx1ly3K/1Tcj8iN0QDu9zzNZYSEbxNCGayFn7gBn2Weyx9xOINgS7xtXSyUiAkVOD+IScoAKTFMI");//RSA
            JSONObject jb = new JSONObject();
            jb.put(PlatformKeys.KEY_DES_KEY, DesKey);
            // content is taken as UTF-8 bytes, DES-encrypted with the same eight-digit key, then
            // Base64-encoded into Data; bindinfo is the JSON text holding DesKey and Data.
            String Data = BASE64.encode(DesUtil.encrypt(content.getBytes("UTF-8"), desKey));
            jb.put(PlatformKeys.KEY_DATA, Data);
            String bindinfo = jb instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jb) : jb.toString();
            Account account = Account.getInstance();
            String userName = account.getUserName();
            // Precedence: a non-empty userName from setUserName, else Account's current user name.
            if(!TextUtils.isEmpty(this.userName)){
                userName = this.userName;
            }
            params.put(BindKeys.KEY_BINDINFO, bindinfo);                 //绑定信息
            params.put(BindKeys.KEY_IMEI, DeviceInfor.getIMEI());                       //IMEI
            params.put(BindKeys.KEY_VER, "1.0");                   //版本号
            params.put(BindKeys.KEY_CHANNEL_ID, Device.CHANNEL_ID);            //渠道号
            params.put(BindKeys.KEY_VERSION_ID, Device.APP_UPDATE_VERSION);          //版本号
            params.put(BindKeys.KEY_DEVICE, DeviceInfor.mModelNumber);                    //手机型号
            params.put(BindKeys.KEY_USER_NAME, userName);              //用户ID
            params.put(BindKeys.KEY_IS_BINDME, isBindMe ? "1" : "0");              //是否绑定自己
            params.put(BindKeys.KEY_IS_NEWUSER, isNewUser ? "1" : "0");              //是否新用户
            if (mergeAccount) {
                params.put(BindKeys.KEY_IS_MERGEME, "1");            //是否合并 默认不合并
            }
            super.addSignParams(params);
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }

    /**
     * Delivers on the app Handler with accountAction 0 on success and -1 on failure; callback is
     * read when the Runnable runs, so a callback set in between receives the result.
     */
    public void postResult(final boolean success){
        APP.getCurrHandler().post(new Runnable() {
            
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(success, success ? 0 : -1);
                }
            }
        });
    }
    
    /**
     * Field names inside the encrypted JSON, plus DesKey and Data for the outer bindinfo object.
     */
    class PlatformKeys {
        static final String KEY_DES_KEY = "DesKey";
        static final String KEY_AES_KEY = "AesKey";
        static final String KEY_DATA = "Data";
        static final String KEY_UID = "uid";
        static final String KEY_PKG_NAME = "pkg_name";
        static final String KEY_PLATFORM = "platform";
        static final String KEY_AUTH_MODE = "auth_mode";
        static final String KEY_AUTH_TOKEN = "auth_token";
        static final String KEY_EXPIRES_IN = "expires_in";
        static final String KEY_REFRESH_TOKEN = "refresh_token";
        static final String KEY_REFRESH_EXPIRES_IN = "refresh_expires_in";
        static final String KEY_NICK = "nick";
        static final String KEY_AVATAR = "avatar";
        static final String KEY_EXT_INFO = "ext_info";
    }

    /**
     * Field names of the posted login form.
     */
    class BindKeys {
        static final String KEY_VER = "ver";
        static final String KEY_CHANNEL_ID = "channel_id";
        static final String KEY_VERSION_ID = "version_id";
        static final String KEY_IMEI = "imei";
        static final String KEY_DEVICE = "device";
        static final String KEY_USER_NAME = "user_name";
        static final String KEY_IS_BINDME = "is_bindme";
        static final String KEY_ENCRYPT_METHOD = "encrypt_method";

        static final String KEY_BINDINFO = "bindinfo";
        static final String KEY_IS_MERGEME = "is_mergeme";
        static final String KEY_IS_NEWUSER = "is_newuser";
    }
}

/*
 * Holds one user's account data: profile fields, account and third-party types, wemedia flags and
 * a list of third-party tokens keyed by thirdPartyId. An account is built from a server or login
 * reply (fromJson, fromLoginJson) or from the JSON string kept under "account" in the
 * "hipu_account" shared preferences (loadFromPreferences, which calls fromStoredJson). save()
 * writes that string back, and clear() resets the fields and empties the whole preference file.
 * Server parsing works out accountType and thirdPartyType from the user type and the username
 * prefix. It also passes the returned cookie to AccountManager and, with the account, to
 * ImeiManager.
 */
package com.wellatro.news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ModuleRegistry;
import unnamed.DeviceIdStorage;
import unnamed.ImeiManager;
import unnamed.AppContext2;
import unnamed.LogWrapper;

@NBSInstrumented
public class HipuAccount {
    private static final String TAG = HipuAccount.class.getSimpleName();

    /**
     * Same -1 value that userId starts with and that the parsers and clear() fall back to when
     * there is no user.
     */
    public static long NO_USER_ID = -1;
    /**
     * The types for account.
     */
    public int accountType = 0;
    /**
     * The local version format.
     */
    public int version = 2;
    /**
     * The user id.
     */
    public long userId = -1;
    /**
     * The user display name
     */
    public String nickname;
    /**
     * The user name for the sign in, it is also display name.
     */
    public String username;
    /**
     * The user's available credits.
     */
    public String credits;
    /**
     * The user's profile image url.
     */
    public String profileUrl;
    /**
     * The user's token
     */
    public String token;
    /**
     * The user ID from 3rd party.
     */
    public String thirdPartyUid;
    /**
     * The expire string from 3rd party.
     */
    public String thirdPartyExpire;
    /**
     * The type of the 3rd party.
     */
    public int thirdPartyType = -1;
    /**
     * The other information from 3rd party.
     */
    public String thirdPartyExtra;
    /**
     * The user type.
     */
    public String userType;

    /**
     * Set by fromJson only when the user type is wemedia, and saved and reloaded under the
     * "fromid" key.
     */
    public String fromId;

    public String utk;

    public String cookieValue = "";
    public String sessionValue = "";
    /**
     * These three start as empty strings, and clear() puts them back to empty strings rather than
     * null, so readers can skip null checks on them.
     */
    public String gender = "";
    public String birthday = "";
    public String location = "";
    public String introduction;
    public String millionWinnerToken = "";
    public boolean needRealname;
    public boolean isBindMobile;
    public String maskMobile;
    public String trdAccountInfo;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy() and never calls Object.clone, so the declared
        // CloneNotSupportedException is never thrown here.
        return this.copy();
    }

    /**
     * Whether this is a wemedia account.
     */
    private boolean isWemedia;
    /**
     * Whether this wemedia account is a government one.
     */
    private boolean isGov;
    /**
     * The tokens from third-party.
     */
    private List<ThirdPartyToken> thirdPartyTokens;
    /**
     * The number of collections.
     */
    private int collectionNum;

    /**
     * 用户注册状态信息. 0,未注册; 1,已注册
     */
    public int registerStatus;

    /**
     * The token list is created here and is only cleared or refilled later, never replaced with
     * null by the shown code. registerStatus starts at 1 (registered), so a blank account is not
     * the unregistered case that isLoggedIn checks for.
     */
    public HipuAccount() {
        this.thirdPartyTokens = new LinkedList<>();
        this.registerStatus = 1;
    }

    /**
     * The third party token access token API.
     */
    public static class ThirdPartyToken implements Serializable {
        /**
         * Token entries are told apart by thirdPartyId, where -1 means unknown. The same field
         * names appear as keys in the saved "tokens" array, with thirdPartyId stored as
         * "token_from" and name as "username".
         */
        private static final long serialVersionUID = 1;
        public String sid;
        public String access_token;
        public String expires_in;
        public int thirdPartyId = -1;
        public String name;
    }

    /**
     * Returns a blank account when nothing is stored or the stored text cannot be turned into a
     * JSONObject. Otherwise it fills the fields from the stored keys and then applies the version
     * rule below.
     */
    public static HipuAccount loadFromPreferences() {
        HipuAccount account;
        SharedPreferences preferences = AppContext2
                .getContext().getSharedPreferences("hipu_account",
                        Context.MODE_PRIVATE);
        JSONObject jsonObj;
        String jsonString = preferences.getString("account", null);

        // A missing or empty "account" string returns a blank account at once, with userId -1.
        if (TextUtils.isEmpty(jsonString)) {
            if (TextUtils.isEmpty(jsonString)) {
                return new HipuAccount();
            } else {
                DeviceIdStorage.load();
                ImeiManager.getInstance().restoreAccountJson(jsonString);
            }
        }


        try {
            // Any exception while building the JSONObject is logged and gives a blank account
            // instead of passing the error to the caller.
            jsonObj = NBSJSONObjectInstrumentation.init(jsonString);
        } catch (Exception e) {
            LogWrapper.logWarning(TAG, "Read account info from shared preference failed");
            account = new HipuAccount();
            return account;
        }

        account = fromStoredJson(jsonObj);
        // Reads version again with a default of 0, replacing the -1 default used inside
        // fromStoredJson, so a record without a "version" key counts as version 0.
        account.version = jsonObj.optInt("version", 0);

        // Old records (version 0) with accountType 2 get thirdPartyType 0, the value fromJson
        // gives to WEIBO_ usernames. For example, {"accountType":2} with no version loads with
        // thirdPartyType 0.
        if ((account.version == 0) && (account.accountType == 2)) {
            account.thirdPartyType = 0;
        }
        return account;
    }

    /**
     * Uses fromJson for the common fields, then forces accountType 0 and version 2 and fills gaps
     * from the username passed in. Because fromJson already sends the cookie on, this repeats the
     * cookie handling with the same value.
     */
    public static HipuAccount fromLoginJson(JSONObject jsonObj, String username) {
        HipuAccount account = fromJson(jsonObj);

        account.accountType = 0;
        account.version = 2;
        account.userId = jsonObj.optLong("userid", -1);
        account.utk = jsonObj.optString("utk");
        account.registerStatus = jsonObj.optInt("register_status", 1);
        // Falls back to the username typed at login when the server name is empty or six
        // characters or fewer. It also does so when the reply marks user 385806 as unregistered.
        // For example, a server name "abc" is replaced by the caller's username.
        if (((account.registerStatus == 0) && (385806L == account.userId))
                || !isValidUsername(account.username)) {
            account.username = username;
        }
        // Ignore an empty cookie and the constant session cookie.
        String cookie = jsonObj.optString("cookie");
        if (!TextUtils.isEmpty(cookie) && !"JSESSIONID=constant-session-1".equals(cookie)) {
            ModuleRegistry.get(AccountManager.class).setCookie(cookie);
        }
        // ImeiManager gets the raw cookie even when it is empty or the constant session value;
        // only the AccountManager call is filtered.
        ImeiManager.getInstance().updateAccount(account, cookie);
        // An empty nickname falls back to the login username, so the display name is never empty
        // when that argument is not empty.
        if (TextUtils.isEmpty(account.nickname)) {
            account.nickname = username;
        }

        return account;
    }

    /**
     * More than six characters are needed, so "abcdef" (6) is rejected and "abcdefg" (7) is
     * accepted.
     */
    private static boolean isValidUsername(String username) {
        return !TextUtils.isEmpty(username) && username.length() > 6;
    }

    /**
     * Any exception during parsing is logged and the partly filled account is returned, so callers
     * always get a non-null object. registerStatus defaults to 1 when the key is missing.
     */
    public static HipuAccount fromJson(JSONObject jsonObj) {
        HipuAccount account = new HipuAccount();

        try {
            account.userId = jsonObj.optLong("userid", -1);
            account.username = jsonObj.optString("username");
            account.nickname = jsonObj.optString("nickname");
            account.isBindMobile = jsonObj.optBoolean("isbindmobile");
            account.maskMobile = jsonObj.optString("maskmobile");
            account.profileUrl = jsonObj.optString("profile_url");
            account.millionWinnerToken = jsonObj.optString("million_winner_token");
            account.userType = jsonObj.optString("usertype");
            account.utk = jsonObj.optString("utk");
            account.registerStatus = jsonObj.optInt("register_status", 1);

            // The account type follows the user type and the prefix of the user name.
            if (!TextUtils.isEmpty(account.userType)) {
                if ("guest".equalsIgnoreCase(account.userType)) {
                    account.accountType = 0;
                } else if ("login".equalsIgnoreCase(account.userType) || ("wemedia".equalsIgnoreCase(account.userType))) {
                    // optString gives an empty string for a missing key, so startsWith does not
                    // throw here. For example, userType "login" with username "WECHAT_42" gives
                    // accountType 2 and thirdPartyType 8.
                    if (account.username.startsWith("WEIBO_")) {
                        account.accountType = 2;
                        account.thirdPartyType = 0;
                    } else if (account.username.startsWith("XIAOMI_")) {
                        account.accountType = 2;
                        account.thirdPartyType = 6;
                    } else if (account.username.startsWith("WECHAT_")) {
                        account.accountType = 2;
                        account.thirdPartyType = 8;
                    } else if (account.username.startsWith("OPPO_")) {
                        account.accountType = 2;
                        account.thirdPartyType = 10;
                    } else {
                        // Logged-in or wemedia names without any of the four prefixes become
                        // accountType 1. An unknown userType leaves accountType at 0.
                        account.accountType = 1;
                    }

                }
                // Wemedia users also keep the prefix-based type above and additionally get
                // isWemedia and fromId, with fromId defaulting to an empty string.
                if ("wemedia".equalsIgnoreCase(account.userType)) {
                    account.isWemedia = true;
                    account.fromId = jsonObj.optString("fromid", "");
                }
            } else if (account.accountType == 2
                    && account.username.startsWith("HG_")
                    && TextUtils.isEmpty(account.thirdPartyUid)) {
                account.accountType = 0;
            }
            // is_gov is read only for wemedia accounts; other accounts keep isGov false.
            if (account.isWemedia) {
                account.isGov = jsonObj.optBoolean("is_gov");
            }

            // A server reply never carries the collection count into the account, so it always
            // restarts at 0 here.
            account.collectionNum = 0;
            // Ignore an empty cookie and the constant session cookie.
            String cookieFromServer = jsonObj.optString("cookie");
            if (!TextUtils.isEmpty(cookieFromServer) &&
                    !"JSESSIONID=constant-session-1".equals(cookieFromServer)) {
                ModuleRegistry.get(AccountManager.class).setCookie(cookieFromServer);
            }
            // Called even when the cookie is empty, so ImeiManager sees every parsed account.
            ImeiManager.getInstance().updateAccount(account, cookieFromServer);

        } catch (Exception e) {
            LogWrapper.logError(TAG, "read data from account failed");
        }
        return account;
    }

    //Preference 里的数据
    private static HipuAccount fromStoredJson(JSONObject jsonObj) {
        HipuAccount account = new HipuAccount();

        try {
            account.version = jsonObj.optInt("version", -1);
            account.userId = jsonObj.optLong("userid", -1);
            account.username = jsonObj.optString("username");
            account.nickname = jsonObj.optString("nickname");
            account.credits = jsonObj.optString("credits");
            account.profileUrl = jsonObj.optString("profile_url");
            account.token = jsonObj.optString("token");
            // read 3rd party stored information
            account.thirdPartyUid = jsonObj.optString("3rdUid");
            account.userType = jsonObj.optString("userType");
            account.accountType = jsonObj.optInt("accountType", 0);
            account.thirdPartyType = jsonObj.optInt("3rdPartyType", -1); // -1: unknown
            account.thirdPartyExpire = jsonObj.optString("3rdExpire");
            account.thirdPartyExtra = jsonObj.optString("3rdPartyExtra");
            account.utk = jsonObj.optString("utk");
            account.registerStatus = jsonObj.optInt("register_status", 1);
            account.isWemedia = jsonObj.optBoolean("wemedia", false);
            account.isGov = jsonObj.optBoolean("is_gov", false);
            account.collectionNum = jsonObj.optInt("collection_num", 0);
            // A missing "tokens" array gives an empty list, because save() leaves the key out when
            // there are no tokens.
            account.thirdPartyTokens = parseTokens(jsonObj.optJSONArray("tokens"));
            account.needRealname = jsonObj.optBoolean("needrealname");
            account.isBindMobile = jsonObj.optBoolean("isbindmobile");
            account.maskMobile = jsonObj.optString("maskmobile");
            account.trdAccountInfo = jsonObj.optString("trdaccountinfo");
            account.introduction = jsonObj.optString("introduction");
            account.birthday = jsonObj.optString("birthday");
            account.gender = jsonObj.optString("gender");
            account.location = jsonObj.optString("location");
            account.fromId = jsonObj.optString("fromid", "");

        } catch (Exception e) {
            LogWrapper.logError(TAG, "read data from account failed");
        }
        return account;
    }

    /**
     * Turns each array element into a ThirdPartyToken in array order. A null array gives an empty
     * list, never null.
     */
    private static List<ThirdPartyToken> parseTokens(JSONArray tokensJson) {
        List<ThirdPartyToken> result = new LinkedList<>();
        if (tokensJson != null) {
            for (int index = 0; index < tokensJson.length(); index++) {
                JSONObject tokenJson = tokensJson.optJSONObject(index);
                ThirdPartyToken token = new ThirdPartyToken();
                token.sid = tokenJson.optString("sid");
                // A missing "token_from" gives -1, the unknown id, which still matches other
                // unknown tokens in getToken and hasToken.
                token.thirdPartyId = tokenJson.optInt("token_from", -1); // -1: unknown
                token.access_token = tokenJson.optString("access_token");
                token.expires_in = tokenJson.optString("expires_in");
                token.name = tokenJson.optString("username");
                result.add(token);
            }
        }
        return result;
    }

    public static void clearStoredFile() {
        LogWrapper.logDebug(TAG, "** clear hipu account file called");

        SharedPreferences preferences = AppContext2
                .getContext().getSharedPreferences("hipu_account",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit() writes synchronously, so the file is already empty when clear() returns. save()
        // uses the asynchronous apply() instead.
        editor.commit();
    }

    /**
     * Resets the in-memory fields to their empty values and then deletes every stored key.
     * Afterwards both this object and the next loadFromPreferences call describe no user.
     */
    public void clear() {
        userId = -1;
        username = null;
        nickname = null;
        credits = null;
        accountType = 0;
        profileUrl = null;
        token = null;
        thirdPartyUid = null;
        thirdPartyExpire = null;
        thirdPartyExtra = null;
        thirdPartyType = -1;
        isWemedia = false;
        isGov = false;
        utk = null;
        collectionNum = 0;
        needRealname = false;
        isBindMobile = false;
        maskMobile = null;
        trdAccountInfo = null;
        introduction = null;
        birthday = "";
        location = "";
        gender = "";
        fromId = "";
        // Empties the existing list in place, so any list obtained earlier from getTokens() is
        // emptied too.
        thirdPartyTokens.clear();
        HipuAccount.clearStoredFile();
    }

    /**
     * Make a copy of account.
     */
    public HipuAccount copy() {
        HipuAccount account = new HipuAccount();
        account.userId = userId;
        account.username = username;
        account.nickname = nickname;
        account.credits = credits;
        account.thirdPartyExpire = thirdPartyExpire;
        account.token = token;
        account.thirdPartyUid = thirdPartyUid;
        // addAll copies references, so addOrUpdateToken on either account changes token objects
        // that both accounts share.
        account.thirdPartyTokens.addAll(thirdPartyTokens);
        account.accountType = accountType;
        account.profileUrl = profileUrl;
        account.thirdPartyType = thirdPartyType;
        account.thirdPartyExtra = thirdPartyExtra;
        account.isWemedia = isWemedia;
        account.isGov = isGov;
        account.utk = utk;
        account.collectionNum = collectionNum;
        account.isBindMobile = isBindMobile;
        account.trdAccountInfo = trdAccountInfo;
        account.needRealname = needRealname;
        account.maskMobile = maskMobile;
        account.introduction = introduction;
        account.birthday = birthday;
        account.location = location;
        account.gender = gender;
        account.fromId = fromId;
        return account;
    }

    @Override
    public String toString() {
        // Builds one "key=value" line per field, ending without a trailing newline after gender.
        StringBuilder sb = new StringBuilder();
        sb.append("version=").append(version).append("\n");
        sb.append("userid=").append(userId).append("\n");
        sb.append(" username=").append(username).append("\n");
        sb.append(" nickname=").append(nickname).append("\n");
        sb.append(" credits=").append(credits).append("\n");
        sb.append(" prifleImage=").append(profileUrl).append("\n");

        sb.append(" accountType=").append(accountType).append("\n");
        sb.append(" 3rdUid=").append(thirdPartyUid).append("\n");
        sb.append(" 3rdToken=").append(token).append("\n");
        sb.append(" 3rdExpire=").append(thirdPartyExpire).append("\n");
        sb.append(" 3rdPartType=").append(thirdPartyType).append("\n");
        sb.append(" 3rdExtraInfo=").append(thirdPartyExtra).append("\n");
        sb.append(" wemediaAccount=").append(isWemedia).append("\n");
        sb.append(" wemediaChannelFromid =").append(fromId).append("\n");
        sb.append(" isGoveWemedia=").append(isGov).append("\n");
        sb.append(" utk=").append(utk).append("\n");
        sb.append(" collection_num=").append(collectionNum).append("\n");
        sb.append(" needrealname=").append(needRealname).append("\n");
        sb.append(" isbindmobile=").append(isBindMobile).append("\n");
        sb.append(" maskmobile=").append(maskMobile).append("\n");
        sb.append(" trdaccountinfo=").append(trdAccountInfo).append("\n");
        sb.append(" introduction=").append(introduction).append("\n");
        sb.append(" birthday=").append(birthday).append("\n");
        sb.append(" location=").append(location).append("\n");
        sb.append(" gender=").append(gender);
        return sb.toString();
    }

    /**
     * Add a third-party token, or update the one of the same type.
     */
    public void addOrUpdateToken(ThirdPartyToken token) {
        if (token != null) {
            boolean hasToken = false;
            for (ThirdPartyToken oldToken : thirdPartyTokens) {
                if (oldToken.thirdPartyId == token.thirdPartyId) {
                    hasToken = true;
                    // Updates the existing object instead of replacing it, so references returned
                    // earlier by getToken see the new values.
                    oldToken.access_token = token.access_token;
                    oldToken.expires_in = token.expires_in;
                    oldToken.sid = token.sid;
                    oldToken.name = token.name;
                }
            }
            if (!hasToken) {
                this.thirdPartyTokens.add(token);
            }
        }
    }

    /**
     * Remove a third-party token for specified type
     */
    public void removeToken(int tokenId) {
        if (thirdPartyTokens == null) {
            return;
        }
        for (int index = 0; index < thirdPartyTokens.size(); index++) {
            ThirdPartyToken token = thirdPartyTokens.get(index);
            if (token.thirdPartyId == tokenId) {
                thirdPartyTokens.remove(index);
                // Stops after one removal, so the loop does not continue over indexes that shifted
                // when the element was removed.
                break;
            }
        }
    }

    /**
     * Get a third-party token for specified type, null if not found.
     */
    @Nullable
    public ThirdPartyToken getToken(int tokenId) {
        if (thirdPartyTokens == null) {
            return null;
        }
        for (ThirdPartyToken token : thirdPartyTokens) {
            if (token.thirdPartyId == tokenId) {
                return token;
            }
        }
        return null;
    }

    /**
     * Finds a token by the same first-match search on thirdPartyId that getToken uses.
     */
    public boolean hasToken(int tokenId) {
        if (thirdPartyTokens == null) {
            return false;
        }
        for (ThirdPartyToken token : thirdPartyTokens) {
            if (token.thirdPartyId == tokenId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Save all information to preferences.
     */
    public void save() {
        // save current account
        if (userId >= 1) {
            LogWrapper.logDebug(TAG, "save account called");

            SharedPreferences preferences = AppContext2
                    .getContext().getSharedPreferences("hipu_account",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            JSONObject obj = new JSONObject();
            String json = null;
            try {
                obj.put("version", version);
                obj.put("userid", userId);
                obj.put("username", username);
                obj.put("nickname", nickname);
                obj.put("credits", credits);
                obj.put("profile_url", profileUrl);
                obj.put("token", token);
                {
                    obj.put("3rdUid", thirdPartyUid);
                    obj.put("accountType", accountType);
                    obj.put("userType", userType);
                    obj.put("wemedia", isWemedia);
                    obj.put("is_gov", isGov);
                }
                obj.put("3rdExpire", thirdPartyExpire);
                obj.put("3rdPartyType", thirdPartyType);
                obj.put("3rdPartyExtra", thirdPartyExtra);
                obj.put("utk", utk);
                obj.put("register_status", registerStatus);

                obj.put("collection_num", collectionNum);
                obj.put("needrealname", needRealname);
                obj.put("isbindmobile", isBindMobile);
                obj.put("maskmobile", maskMobile);
                obj.put("trdaccountinfo", trdAccountInfo);
                obj.put("introduction", introduction);

                obj.put("gender", gender);
                obj.put("location", location);
                obj.put("birthday", birthday);
                obj.put("fromid", fromId);

                // The "tokens" key is written only when there is at least one token.
                // fromStoredJson turns a missing key into an empty list.
                if (!thirdPartyTokens.isEmpty()) {
                    JSONArray tokens = new JSONArray();
                    for (ThirdPartyToken oldToken : thirdPartyTokens) {
                        JSONObject tokenObj = new JSONObject();
                        tokenObj.put("sid", oldToken.sid);
                        tokenObj.put("access_token", oldToken.access_token);
                        tokenObj.put("expires_in", oldToken.expires_in);
                        tokenObj.put("token_from", oldToken.thirdPartyId);
                        tokenObj.put("username", oldToken.name);
                        tokens.put(tokenObj);
                    }
                    obj.put("tokens", tokens);
                }

                if (!(obj instanceof JSONObject)) {
                    json = obj.toString();
                } else {
                    json = NBSJSONObjectInstrumentation.toString((JSONObject) obj);
                }

                // The json holds tokens, so only its creation is logged.
                LogWrapper.logDebug(TAG, "account json generated");
            } catch (Exception e) {
                LogWrapper.logWarning(TAG, "generate account json object failed.");
            }
            // If building the JSON throws, json is still null and that null is what gets stored.
            // loadFromPreferences then sees it as empty and returns a blank account.
            editor.putString("account", json);
            editor.apply();

            // Passes the same JSON string that was just stored on to ImeiManager.
            ImeiManager.getInstance().onAccountSaved(json);
        }
    }

    /**
     * Any one of these makes the account a guest: accountType 0, an empty username, or a username
     * starting with HG_ or hg_. For example, accountType 1 with username "hg_123" still counts as
     * a guest.
     */
    public boolean isGuest() {
        return (this.accountType == 0 || (TextUtils.isEmpty(this.username)) || username.startsWith("HG_") || username.startsWith("hg_"));
    }

    /**
     * Returns the live list, not a copy, so callers change the account's tokens directly.
     */
    public List<ThirdPartyToken> getTokens() {
        return this.thirdPartyTokens;
    }

    /**
     * Copies the given tokens into the existing list, keeping the same list object that
     * getTokens() returns.
     */
    public void setTokens(List<ThirdPartyToken> tokens) {
        this.thirdPartyTokens.clear();
        this.thirdPartyTokens.addAll(tokens);
    }

    public boolean isWemedia() {
        return isWemedia;
    }

    public String getFromId() {
        return fromId;
    }

    public boolean isGov() {
        return isGov;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void incrementCollectionNum() {
        // Stops at Integer.MAX_VALUE instead of wrapping around to a negative number.
        this.collectionNum = this.collectionNum >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (this.collectionNum + 1);
    }

    /**
     * Needs a positive userId. Even then, it returns false for the unregistered case with user
     * 385806: userId 385806 with registerStatus 0 gives false, and the same id with registerStatus
     * 1 gives true.
     */
    public boolean isLoggedIn() {
        if (userId <= 0) {
            return false;
        }
        return registerStatus != 0 || userId != 385806L;
    }
}

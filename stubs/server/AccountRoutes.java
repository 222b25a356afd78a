// Part of the API server stand-in (ApiServer): the account's paths.
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import server.ApiServer.Json;

/**
 * The account's paths. Accounts are guests (created by login-as-guest) and registered accounts,
 * known by their mobile: the ones in data/users-account.json (mobile, nickname, usertype "login"
 * or "wemedia", password) and the ones an SMS login creates. A login answers the account
 * (userid, username "86" + mobile, nickname, usertype, utk, isbindmobile, maskmobile, user_channels)
 * and a new session cookie, by which the server knows the caller from then on (ApiServer
 * .usersByCookie). A call whose Cookie names no session of this server (it expired, or the server
 * started again) is answered with code 33, and the app logs in again.
 * <ul>
 * <li>POST user/login-as-guest (AccountApi.loginAsGuest from GuestLoginPresenter, through
 * CreateGuestPresenter / GuestLoginRetrier): query username, secret, preserved_channel, address;
 * form tok. The first call for a name creates the guest (user id, utk, cookie) and keeps it; a
 * later call for the name answers the same guest. Answers userid, username, usertype "guest",
 * utk, cookie (HipuAccount.fromLoginJson, AccountLoader) and user_channels: the guest's groups of
 * channels, the home screen's tabs (SignOffHandler.handleUserChannels, Group/Channel.fromJSON).</li>
 * <li>GET user/block (AccountApi.queryBlacklist, updateBlacklist, queryBlacklistWithToken through
 * BlacklistStore): query op and utk; the caller is known by its Cookie. op=block adds utk to the
 * caller's block list, op=unblock removes it, op=blocklist changes nothing. Answers users: the
 * caller's block list (Blacklist).</li>
 * <li>GET user/get-captcha (CaptchaFragment, ChangeBindMobileCaptchaPresenter,
 * ChangeMobileStep1Presenter): query deviceid. Makes a new image captcha for the caller (its
 * session, else the device) and answers image: the address of its picture, GET
 * user/captcha-image?id=ID (a PNG).</li>
 * <li>GET user/login-mobile (AbstractLoginPresenter): with mobile and no password it sends an SMS
 * code to the mobile (AccountApi.getMobileCode); with mobile and password (the code) it signs in
 * (loginWithMobile), creating the account on the first login of the mobile, from the caller's
 * channels; with aurora_login (JiGuang one-click) it refuses, as no carrier can vouch here.</li>
 * <li>GET user/login (loginWithCredits, retrySessionLogin): query username and credit (the hash
 * of the lower-cased name and the password's hash, HashUtil.hash(name, password)) or password;
 * sync. Signs in with the password; without one it answers the caller's own account again
 * (ApiTaskContract.execute refreshes it so), or a guest by its name. A we-media account must
 * verify its mobile instead: code 247.</li>
 * <li>GET user/reset-password: query username (sends an SMS code), or mobile, code and password
 * (the new credit, HashUtil.hash(username, password)) to set the password.</li>
 * <li>GET user/binding-mobile2: sends codes and binds the caller's mobile. mobile (and captcha)
 * sends a code for a first binding (a mobile another account holds needs second_confirm, else
 * code 246); mobile and code binds it (a guest becomes the mobile's account); old_mobile alone
 * sends a code to the bound mobile, with code checks it; old_mobile and mobile send a code for a
 * new mobile.</li>
 * <li>GET user/delete: deletes the caller's account; its sessions end.</li>
 * <li>GET user/login-other-account: third-party tokens cannot be checked here: refused.</li>
 * <li>GET user/set-nickname (NicknameEditActivity): the caller's new nickname (1 to 20
 * characters).</li>
 * <li>GET feedback/get-feedback (FeedbackMessageActivity): the caller's feedback (what
 * feedback/send-feedback kept), oldest first: count messages newer than gt_msgid (all without it).</li>
 * <li>GET app/get-recommended-apps (FetchRecommendedAppsTask): apps, the apps of
 * data/apps-account.json (name, description, icon, link: a page of files/account/).</li>
 * <li>POST favorite/add-link (ShareSaver, a link shared into the app): query title and url; the
 * link becomes the caller's newest favorite (the favorites ContentRoutes keeps on the caller).</li>
 * <li>GET user/get-coin-info (SignInPresenter): the caller's coins and the check-in prizes of the
 * seven days of a run (days). GET user/check-in (CheckInTask): today's check-in, answering the
 * score it added and the caller's coins; a second one the same day is refused with code 162.</li>
 * <li>GET sms/inbox?mobile=M: the SMS codes sent to M, newest last (the phone's inbox), and GET
 * user/captcha-text: what the caller's captcha picture shows; both for tests, the app never calls
 * them.</li>
 * </ul>
 * SMS codes are six digits, valid for ten minutes and used once. Asking again while a code is
 * unused and valid needs an image captcha first (code 220); a wrong captcha is refused with 220
 * too.
 */
final class AccountRoutes {
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    /** Keys of an account that stay on the server. */
    private static final List<String> PRIVATE = Arrays.asList("credit", "mobile", "coins", "checkin_day", "checkin_run");
    /** The check-in prizes of the days of a run, as open-app-log-account.json's checkin_prize. */
    private static final String[] CHECK_IN_PRIZES = {"10", "10", "15", "15", "20", "20", "30"};

    private final ApiServer api;
    private final AtomicLong nextUserId = new AtomicLong(100001);
    /** Guests and accounts by username. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Block lists (user tokens) by user id. */
    private final Map<Object, List<Object>> blocklists = new LinkedHashMap<>();
    /** SMS codes by mobile: [code, time sent]; every code sent, by mobile (the phone's inbox). */
    private final Map<String, Object[]> codes = new LinkedHashMap<>();
    private final Map<String, List<Object>> inbox = new LinkedHashMap<>();
    /** Image captchas: their text by client (session or device), by picture id. */
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Map<String, String> captchaImages = new LinkedHashMap<>();

    private AccountRoutes(ApiServer api) throws IOException {
        this.api = api;
        for (Object u : Json.asList(api.data("users-account.json"))) {
            Map<String, Object> seed = Json.asMap(u);
            Map<String, Object> user = newAccount((String) seed.get("mobile"), null);
            user.put("nickname", seed.get("nickname"));
            user.put("usertype", seed.get("usertype"));
            if (seed.get("fromid") != null) {
                user.put("fromid", seed.get("fromid"));
            }
            user.put("credit", md5(user.get("username") + md5((String) seed.get("password"))));
        }
    }

    static void register(ApiServer api) throws IOException {
        AccountRoutes account = new AccountRoutes(api);
        api.route("user/login-as-guest", call -> account.loginAsGuest(call.params));
        api.route("user/block", call -> account.blocklist(call));
        api.route("user/get-captcha", call -> account.captcha(call));
        api.route("user/captcha-image", call -> account.captchaImage(call.params.get("id")));
        api.route("user/login-mobile", call -> account.loginMobile(call));
        api.route("user/login", call -> account.login(call));
        api.route("user/reset-password", call -> account.resetPassword(call));
        api.route("user/binding-mobile2", call -> account.bindMobile(call));
        api.route("user/delete", call -> account.delete(call));
        api.route("user/login-other-account", call -> ApiServer.failed(40, "第三方账号无法验证，请使用手机号登录"));
        api.route("user/get-coin-info", call -> account.coinInfo(call));
        api.route("user/check-in", call -> account.checkIn(call));
        api.route("user/set-nickname", call -> account.setNickname(call));
        api.route("feedback/get-feedback", call -> account.feedback(call));
        api.route("app/get-recommended-apps", call -> account.recommendedApps());
        api.route("favorite/add-link", call -> account.addLink(call));
        api.route("sms/inbox", call -> account.inbox(call.params.get("mobile")));
        api.route("user/captcha-text", call -> account.captchaText(call));
    }

    private Map<String, Object> loginAsGuest(Map<String, String> params) {
        String name = params.get("username");
        if (name == null || name.isEmpty()) {
            return ApiServer.failed(1, "username missing");
        }
        synchronized (api) {
            Map<String, Object> user = users.get(name);
            if (user == null || !"guest".equals(user.get("usertype"))) {
                user = new LinkedHashMap<>();
                user.put("userid", nextUserId.getAndIncrement());
                user.put("username", name);
                user.put("usertype", "guest");
                user.put("utk", ApiServer.randomHex(16));
                user.put("cookie", "JSESSIONID=" + ApiServer.randomHex(16));
                // The guest's own copy of the stored channel set.
                user.put("user_channels", ApiServer.Json.parse(ApiServer.Json.write(api.groups)));
                users.put(name, user);
                api.usersByCookie.put((String) user.get("cookie"), user);
            }
            Map<String, Object> answer = ApiServer.success();
            answer.putAll(user);
            return answer;
        }
    }

    private Map<String, Object> blocklist(ApiServer.Call call) {
        Map<String, Object> caller = call.caller;
        if (caller == null) {
            return notLoggedIn(call);
        }
        synchronized (api) {
            List<Object> users = blocklists.computeIfAbsent(caller.get("userid"), id -> new ArrayList<>());
            String utk = call.params.get("utk");
            switch (String.valueOf(call.params.get("op"))) {
                case "block":
                    if (utk != null && !users.contains(utk)) {
                        users.add(utk);
                    }
                    break;
                case "unblock":
                    users.remove(utk);
                    break;
                case "blocklist":
                    break;
                default:
                    return ApiServer.failed(1, "unknown op: " + call.params.get("op"));
            }
            Map<String, Object> answer = ApiServer.success();
            answer.put("users", new ArrayList<>(users));
            return answer;
        }
    }

    // ---- sign-in

    private Map<String, Object> captcha(ApiServer.Call call) {
        String text = String.valueOf(1000 + ApiServer.RANDOM.nextInt(9000));
        String id = ApiServer.randomHex(8);
        synchronized (api) {
            captchas.put(client(call), text);
            captchaImages.put(id, text);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("image", "${server}/Website/user/captcha-image?id=" + id);
        return answer;
    }

    private Object captchaImage(String id) throws IOException {
        String text;
        synchronized (api) {
            text = captchaImages.get(id);
        }
        if (text == null) {
            return new ApiServer.Raw(404, "text/plain", "no captcha".getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(text, 20, 36);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new ApiServer.Raw(200, "image/png", png.toByteArray());
    }

    private Map<String, Object> loginMobile(ApiServer.Call call) {
        Map<String, String> params = call.params;
        if (params.containsKey("aurora_login")) {
            return ApiServer.failed(41, "本机号码一键登录不可用，请使用验证码登录");
        }
        String mobile = mobile(params.get("mobile"));
        if (mobile == null) {
            return ApiServer.failed(24, "手机号格式不正确");
        }
        synchronized (api) {
            if (params.get("password") == null) {
                return sendCode(call, mobile, params.get("captcha"));
            }
            if (!useCode(mobile, params.get("password"))) {
                return ApiServer.failed(22, "验证码错误");
            }
            Map<String, Object> user = accountOf(mobile);
            if (user == null) {
                user = newAccount(mobile, call.caller);
            }
            return signIn(user);
        }
    }

    private Map<String, Object> login(ApiServer.Call call) {
        Map<String, String> params = call.params;
        String name = params.get("username");
        synchronized (api) {
            Map<String, Object> user = name == null ? null : users.get(name);
            if (user == null && name != null) {
                user = accountOf(mobile(name));
            }
            if (user == null) {
                return ApiServer.failed(21, "账号或密码错误");
            }
            if (call.caller == user) {
                // The caller's own account, again (ApiTaskContract.execute refreshes it so).
                Map<String, Object> answer = publicFields(user);
                answer.put("cookie", call.headers.getFirst("Cookie").trim());
                return answer;
            }
            String credit = params.get("credit");
            if ("guest".equals(user.get("usertype")) && name.equals(params.get("password"))) {
                // A guest's session login: its name stands for the password.
                return signIn(user);
            }
            if (credit == null || !credit.equals(user.get("credit"))) {
                return ApiServer.failed(21, "账号或密码错误");
            }
            if ("wemedia".equals(user.get("usertype"))) {
                return ApiServer.failed(247, "为了账号安全，号主账号请用手机号验证后登录");
            }
            return signIn(user);
        }
    }

    private Map<String, Object> resetPassword(ApiServer.Call call) {
        Map<String, String> params = call.params;
        synchronized (api) {
            if (params.get("code") == null) {
                String name = params.get("username") != null ? params.get("username") : params.get("mobile");
                String mobile = mobile(name);
                if (mobile == null) {
                    return ApiServer.failed(24, name != null && name.contains("@") ? "该邮箱未绑定账号" : "手机号格式不正确");
                }
                if (accountOf(mobile) == null) {
                    return ApiServer.failed(23, "该手机号未注册");
                }
                return sendCode(call, mobile, params.get("captcha"));
            }
            String mobile = mobile(params.get("mobile"));
            Map<String, Object> user = accountOf(mobile);
            if (user == null || !useCode(mobile, params.get("code"))) {
                return ApiServer.failed(22, "验证码错误");
            }
            if (params.get("password") == null || params.get("password").isEmpty()) {
                return ApiServer.failed(25, "密码不可为空");
            }
            // The new password comes as the account's credit, HashUtil.hash(username, password).
            user.put("credit", params.get("password"));
            return ApiServer.success();
        }
    }

    private Map<String, Object> bindMobile(ApiServer.Call call) {
        Map<String, String> params = call.params;
        Map<String, Object> user = call.caller;
        if (user == null) {
            return notLoggedIn(call);
        }
        synchronized (api) {
            String oldMobile = params.get("old_mobile") == null ? null : mobile(params.get("old_mobile"));
            String mobile = params.get("mobile") == null ? null : mobile(params.get("mobile"));
            if (params.get("login_token") != null && mobile == null) {
                return ApiServer.failed(41, "本机号码校验不可用，请使用验证码绑定");
            }
            if (oldMobile != null || params.containsKey("old_mobile")) {
                if (oldMobile == null || !oldMobile.equals(user.get("mobile"))) {
                    return ApiServer.failed(26, "原手机号不正确");
                }
                if (mobile != null) {
                    return sendBindCode(call, mobile);
                }
                if (params.get("code") == null) {
                    return sendCode(call, oldMobile, params.get("captcha"));
                }
                if (!useCode(oldMobile, params.get("code"))) {
                    return ApiServer.failed(22, "验证码错误");
                }
                user.put("old_mobile_verified", true);
                return ApiServer.success();
            }
            if (mobile == null) {
                return ApiServer.failed(24, "手机号格式不正确");
            }
            if (params.get("code") == null) {
                return sendBindCode(call, mobile);
            }
            if (!useCode(mobile, params.get("code"))) {
                return ApiServer.failed(22, "验证码错误");
            }
            Map<String, Object> other = accountOf(mobile);
            if (other != null && other != user) {
                // Confirmed when the code was sent: the other account loses the mobile.
                other.remove("mobile");
                other.put("isbindmobile", false);
                other.remove("maskmobile");
            }
            if ("guest".equals(user.get("usertype"))) {
                // A guest that binds a mobile becomes that mobile's account; its guest name still
                // finds it.
                user.put("username", "86" + mobile);
                user.put("usertype", "login");
                user.put("nickname", "用户" + mobile.substring(7));
                users.put("86" + mobile, user);
            }
            user.put("mobile", mobile);
            user.put("isbindmobile", true);
            user.put("maskmobile", mask(mobile));
            user.remove("old_mobile_verified");
            Map<String, Object> answer = publicFields(user);
            answer.put("cookie", call.headers.getFirst("Cookie").trim());
            return answer;
        }
    }

    // ---- profile

    private Map<String, Object> setNickname(ApiServer.Call call) {
        String nickname = call.params.get("nickname");
        if (call.caller == null) {
            return notLoggedIn(call);
        }
        if (nickname == null || nickname.trim().isEmpty() || nickname.trim().length() > 20) {
            return ApiServer.failed(30, "昵称需为1到20个字");
        }
        synchronized (api) {
            call.caller.put("nickname", nickname.trim());
        }
        return ApiServer.success();
    }

    /** The apps of data/apps-account.json, in order. */
    private Map<String, Object> feedback(ApiServer.Call call) {
        if (call.caller == null) {
            return notLoggedIn(call);
        }
        List<Object> messages = new ArrayList<>();
        synchronized (api) {
            for (Object m : Json.asList(call.caller.getOrDefault("feedback", new ArrayList<>()))) {
                long id = Long.parseLong(String.valueOf(Json.asMap(m).get("msgid")));
                if (call.params.get("gt_msgid") == null || id > Long.parseLong(call.params.get("gt_msgid"))) {
                    messages.add(m);
                }
            }
        }
        int count = Integer.parseInt(call.params.getOrDefault("count", "20"));
        Map<String, Object> answer = ApiServer.success();
        answer.put("feedback", messages.subList(0, Math.min(count, messages.size())));
        return answer;
    }

    private Map<String, Object> recommendedApps() throws IOException {
        Map<String, Object> answer = ApiServer.success();
        answer.put("apps", api.data("apps-account.json"));
        return answer;
    }

    /**
     * A link shared into the app: a favorite of the caller (ctype "link"), first in the list the
     * favorites calls (interact/get-like) answer.
     */
    private Map<String, Object> addLink(ApiServer.Call call) {
        if (call.caller == null) {
            return notLoggedIn(call);
        }
        String url = call.params.get("url");
        if (url == null || url.isEmpty()) {
            return ApiServer.failed(1, "url missing");
        }
        Map<String, Object> favorite = new LinkedHashMap<>();
        favorite.put("uid", "link" + ApiServer.randomHex(6));
        favorite.put("title", call.params.getOrDefault("title", url));
        favorite.put("url", url);
        favorite.put("ctype", "link");
        favorite.put("userid", call.caller.get("userid"));
        favorite.put("ts", System.currentTimeMillis());
        synchronized (api) {
            Json.asList(call.caller.computeIfAbsent("favorites", k -> new ArrayList<>())).add(0, favorite);
        }
        Map<String, Object> answer = ApiServer.success();
        answer.putAll(favorite);
        return answer;
    }

    // ---- coins

    private Map<String, Object> coinInfo(ApiServer.Call call) {
        if (call.caller == null) {
            return notLoggedIn(call);
        }
        synchronized (api) {
            Map<String, Object> answer = ApiServer.success();
            answer.put("coins", call.caller.getOrDefault("coins", 0L));
            answer.put("days", Arrays.asList(CHECK_IN_PRIZES));
            return answer;
        }
    }

    /**
     * Today's check-in: the prize of the day of the user's run of days in a row (CHECK_IN_PRIZES,
     * the seventh repeating), added to the coins; a second one the same day is refused (162).
     */
    private Map<String, Object> checkIn(ApiServer.Call call) {
        Map<String, Object> user = call.caller;
        if (user == null) {
            return notLoggedIn(call);
        }
        synchronized (api) {
            long today = java.time.LocalDate.now().toEpochDay();
            Object last = user.get("checkin_day");
            if (last != null && (Long) last == today) {
                return ApiServer.failed(162, "今日已签到");
            }
            long run = last != null && (Long) last == today - 1 ? (Long) user.get("checkin_run") + 1 : 1;
            long score = Long.parseLong(CHECK_IN_PRIZES[(int) Math.min(run, 7) - 1]);
            user.put("checkin_day", today);
            user.put("checkin_run", run);
            user.put("coins", (Long) user.getOrDefault("coins", 0L) + score);
            Map<String, Object> answer = ApiServer.success();
            answer.put("score", score);
            answer.put("coins", user.get("coins"));
            return answer;
        }
    }

    private Map<String, Object> delete(ApiServer.Call call) {
        Map<String, Object> user = call.caller;
        if (user == null) {
            return notLoggedIn(call);
        }
        synchronized (api) {
            users.values().remove(user);
            api.usersByCookie.values().removeIf(u -> u == user);
            blocklists.remove(user.get("userid"));
            return ApiServer.success();
        }
    }

    /** What the caller's captcha picture shows (for tests, which read no pictures). */
    private Map<String, Object> captchaText(ApiServer.Call call) {
        Map<String, Object> answer = ApiServer.success();
        synchronized (api) {
            answer.put("text", captchas.get(client(call)));
        }
        return answer;
    }

    private Map<String, Object> inbox(String mobile) {
        Map<String, Object> answer = ApiServer.success();
        synchronized (api) {
            answer.put("codes", new ArrayList<>(inbox.getOrDefault(mobile(mobile), new ArrayList<>())));
        }
        return answer;
    }

    // ---- helpers

    /**
     * A binding code for the mobile; one that another account holds needs the user's
     * confirmation first (code 246, then second_confirm=true).
     */
    private Map<String, Object> sendBindCode(ApiServer.Call call, String mobile) {
        Map<String, Object> other = accountOf(mobile);
        if (other != null && other != call.caller && !"true".equals(call.params.get("second_confirm"))) {
            return ApiServer.failed(246, "该手机号已绑定其他账号");
        }
        return sendCode(call, mobile, call.params.get("captcha"));
    }

    /**
     * Sends a new code to the mobile. While an earlier code of it is unused and valid, a new one
     * needs the image captcha (220); a captcha given must be the caller's last one.
     */
    private Map<String, Object> sendCode(ApiServer.Call call, String mobile, String captcha) {
        if (captcha != null && !captcha.isEmpty()) {
            String expected = captchas.get(client(call));
            if (!captcha.equalsIgnoreCase(expected)) {
                return ApiServer.failed(220, "图片验证码错误");
            }
        } else if (codes.containsKey(mobile)
                && System.currentTimeMillis() - (Long) codes.get(mobile)[1] <= CODE_LIFETIME) {
            return ApiServer.failed(220, "请输入图片验证码");
        }
        String code = String.format("%06d", ApiServer.RANDOM.nextInt(1000000));
        codes.put(mobile, new Object[]{code, System.currentTimeMillis()});
        inbox.computeIfAbsent(mobile, m -> new ArrayList<>()).add(code);
        System.out.println("SMS to " + mobile + ": code " + code);
        return ApiServer.success();
    }

    /** Whether the code is the mobile's last one and still valid; a right code is used up. */
    private boolean useCode(String mobile, String code) {
        Object[] sent = codes.get(mobile);
        if (sent == null || code == null || !code.trim().equals(sent[0])
                || System.currentTimeMillis() - (Long) sent[1] > CODE_LIFETIME) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    /** A new registered account of the mobile, with the caller's channels (or the stored ones). */
    private Map<String, Object> newAccount(String mobile, Map<String, Object> caller) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", nextUserId.getAndIncrement());
        user.put("username", "86" + mobile);
        user.put("nickname", "用户" + mobile.substring(7));
        user.put("usertype", "login");
        user.put("utk", ApiServer.randomHex(16));
        user.put("mobile", mobile);
        user.put("isbindmobile", true);
        user.put("maskmobile", mask(mobile));
        Object channels = caller != null && caller.get("user_channels") != null ? caller.get("user_channels") : api.groups;
        user.put("user_channels", Json.parse(Json.write(channels)));
        users.put("86" + mobile, user);
        return user;
    }

    /** The account's answer with a new session cookie, by which the server knows it from now on. */
    private Map<String, Object> signIn(Map<String, Object> user) {
        String cookie = "JSESSIONID=" + ApiServer.randomHex(16);
        user.put("cookie", cookie);
        api.usersByCookie.put(cookie, user);
        return publicFields(user);
    }

    private static Map<String, Object> publicFields(Map<String, Object> user) {
        Map<String, Object> answer = ApiServer.success();
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!PRIVATE.contains(e.getKey())) {
                answer.put(e.getKey(), e.getValue());
            }
        }
        return answer;
    }

    /** The registered account of the mobile, or null. */
    private Map<String, Object> accountOf(String mobile) {
        for (Map<String, Object> user : users.values()) {
            if (mobile != null && mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    /** An unknown session is an expired one (code 33); no session at all is not logged in. */
    private static Map<String, Object> notLoggedIn(ApiServer.Call call) {
        return call.headers.getFirst("Cookie") != null
                ? ApiServer.failed(33, "登录已过期，请重新登录") : ApiServer.failed(3, "not logged in");
    }

    /** The caller's key for its image captcha: its session, else its device. */
    private static String client(ApiServer.Call call) {
        String cookie = call.headers.getFirst("Cookie");
        return cookie != null ? cookie.trim() : "device:" + call.params.get("deviceid");
    }

    /** The 11-digit mainland mobile of "138...", "86138..." or "+86 138...", else null. */
    static String mobile(String value) {
        if (value == null) {
            return null;
        }
        String digits = value.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits.matches("1\\d{10}") ? digits : null;
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Part of the API server stand-in (ApiServer): the account's paths.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The account's paths.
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
 * </ul>
 */
final class AccountRoutes {
    private final ApiServer api;
    private final AtomicLong nextUserId = new AtomicLong(100001);
    /** Guests by name. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Block lists (user tokens) by user id. */
    private final Map<Object, List<Object>> blocklists = new LinkedHashMap<>();

    private AccountRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        AccountRoutes account = new AccountRoutes(api);
        api.route("user/login-as-guest", call -> account.loginAsGuest(call.params));
        api.route("user/block", call -> account.blocklist(call.params, call.caller));
    }

    private Map<String, Object> loginAsGuest(Map<String, String> params) {
        String name = params.get("username");
        if (name == null || name.isEmpty()) {
            return ApiServer.failed(1, "username missing");
        }
        synchronized (api) {
            Map<String, Object> user = users.get(name);
            if (user == null) {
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

    private synchronized Map<String, Object> blocklist(Map<String, String> params, Map<String, Object> caller) {
        if (caller == null) {
            return ApiServer.failed(3, "not logged in");
        }
        List<Object> users = blocklists.computeIfAbsent(caller.get("userid"), id -> new ArrayList<>());
        String utk = params.get("utk");
        switch (String.valueOf(params.get("op"))) {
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
                return ApiServer.failed(1, "unknown op: " + params.get("op"));
        }
        Map<String, Object> answer = ApiServer.success();
        answer.put("users", new ArrayList<>(users));
        return answer;
    }
}

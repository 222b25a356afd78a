/*
 * Chooses how a group's fromId is resolved: an empty id gets NullFromIdResolver, "g181" (ignoring
 * case) gets HomeFromIdResolver, and any other id gets UserGroupFromIdResolver. A new resolver is
 * made on every call.
 */
package unnamed;

import android.text.TextUtils;

public class FromIdResolverFactory {
    public static GroupChannelState.FromIdResolver createResolver(String groupId) {
        GroupChannelState.FromIdResolver resolver;
        if (TextUtils.isEmpty(groupId)) {
            resolver = new NullFromIdResolver();
        } else if ("g181".equalsIgnoreCase(groupId)) {
            // 首页group需要做特殊处理
            resolver = new HomeFromIdResolver();
        } else {
            resolver = new UserGroupFromIdResolver();
        }
        return resolver;
    }
}

/*
 * Maps group ids to per-group GroupChannelState objects, which getState creates on demand, and
 * forwards each call to the named group's state. A caller binds a callback under a request id,
 * supplies override or manual fromIds, asks for the resolved fromId and triggers notifyChange.
 * completeRequest with the same request id drops the state, while resetAll only rewinds overrides,
 * and retainGroups prunes states for groups no longer listed.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 管理和群组有关的状态，比如当前选中的 channel 的 fromId。每个群组对应一个
 * {@link GroupChannelState}。
 */
public class GroupChannelStore {

    /**
     * 与 {@link GroupChannelStore} 有关的回调函数
     */
    public interface GroupChannelCallback {
        /**
         * 直接应用覆写值。
         * @param value 覆写值
         * @return 返回 true 表示接受，为 false 表示暂不接受
         */
        boolean applyOverride(String value);

        /**
         * 没有覆写值时会调用此方法
         */
        void onNoOverride(String value);

        /**
         * 返回当前对应的 channel
         * @return 当前 channel
         */
        Channel getCurrentChannel();

        /**
         * 重置状态
         */
        void onReset();
    }

    /**
     * Every access to the map itself happens inside a synchronized method; calls on the returned
     * state run outside the lock.
     */
    private Map<String, GroupChannelState> states = new HashMap<>();

    private static volatile GroupChannelStore instance = null;

    /**
     * Only stored and returned here; nothing in this class checks it.
     */
    private boolean enabled;

    private GroupChannelStore() {
    }

    /**
     * 配置是否可用。
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public static GroupChannelStore getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (GroupChannelStore.class) {
                if (instance == null) {
                    instance = new GroupChannelStore();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定群组，以便于接收群组的信息变动
     *
     * @param callback  回调。会替换该群组之前绑定的回调
     * @param groupId   群组 id
     * @param requestId 请求 id，解除绑定时需要传入同一个 id
     */
    public void bindCallback(GroupChannelCallback callback, String groupId, long requestId) {
        // The new request id replaces the one bound before, so completeRequest from an older
        // request no longer matches.
        getState(groupId).bindCallback(callback, requestId);
    }

    /**
     * 请求结束时调用。若 requestId 与绑定时的一致，则解除回调并移除该群组的状态。
     */
    public synchronized void completeRequest(String groupId, long requestId) {
        // getState creates a state for an unknown group, and that fresh state holds request id -1,
        // so it is removed only when -1 is passed.
        GroupChannelState keyValue = getState(groupId);
        if (keyValue.completeRequest(requestId)) {
            states.remove(groupId);
        }
    }

    /**
     * 保留自定义 group 的信息，删除其余全部状态
     *
     * @param groups 自定义群组
     */
    public synchronized void retainGroups(List<Group> groups) {
        // A null or empty list removes every state, including ones with a bound callback.
        if (groups == null || groups.isEmpty()) {
            states.clear();
            return;
        }

        List<String> groupIds = new ArrayList<>();
        for (Group group : groups) {
            if (group == null) {
                continue;
            }
            // States are kept by comparing their key with each group's fromId; for example, states
            // g1, g2, g3 with groups g1, null, g3 leave g1 and g3.
            groupIds.add(group.fromId);
        }

        Iterator<String> iterator = states.keySet().iterator();
        while (iterator.hasNext()) {
            String groupId = iterator.next();
            if (!groupIds.contains(groupId)) {
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking the key set.
                iterator.remove();
            }
        }
    }

    public String resolveFromId(String groupId, boolean forceUpdate) {
        return getState(groupId).resolveFromId(forceUpdate);
    }

    public String resolveHomeFromId(boolean forceUpdate) {
        // The "g181" state is created through FromIdResolverFactory, so it resolves with
        // HomeFromIdResolver.
        return getState("g181").resolveFromId(forceUpdate);
    }

    /**
     * 重置所有群组的状态。与 {@link #completeRequest(String, long)} 不同，
     * 重置调用后，只是数据恢复，但不销毁这些数据
     */
    public synchronized void resetAll() {
        Collection<GroupChannelState> values = states.values();
        for (GroupChannelState keyValue : values) {
            keyValue.reset();
        }
    }

    /**
     * 将 groupId 的覆写值通知给由
     * {@link #bindCallback(GroupChannelCallback, String, long)} 绑定的回调。
     *
     * @param groupId  群组 id
     */
    public void notifyChange(String groupId) {
        GroupChannelState keyValue = getState(groupId);
        keyValue.notifyChange();
    }

    /**
     * The manual value survives resetAll and blocks notifyChange until resolveFromId is called
     * with force true.
     */
    public void setManualFromId(String groupId, String fromId) {
        getState(groupId).setManualFromId(fromId);
    }

    public void setOverrideFromId(String groupId, String fromId) {
        // Clears the manual flag set by setManualFromId, so a later resetAll discards this value.
        getState(groupId).resolve(fromId);
    }

    private synchronized GroupChannelState getState(String groupId) {
        GroupChannelState keyValue;
        if (states.containsKey(groupId)) {
            keyValue = states.get(groupId);
        } else {
            keyValue = new GroupChannelState(groupId);
            states.put(groupId, keyValue);
        }
        return keyValue;
    }
}

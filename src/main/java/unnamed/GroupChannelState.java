package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import unnamed.GroupChannelStore.GroupChannelCallback;

/**
 * 管理和一个群组有关的状态。不同的群组里保存的数据可能是不一样的，因此不能混在
 * 一起管理。由 {@link GroupChannelStore} 创建和管理。
 */
class GroupChannelState {
    /**
     * overrideFromId uses "" for no override and is set to null once the callback accepts it.
     * pendingRefresh holds back notifyChange until a forced resolve clears it.
     */
    private boolean pendingRefresh;
    private GroupChannelCallback callback;
    private String overrideFromId = "";
    private String cachedFromId;
    private long requestId = -1;
    private String groupId;
    private FromIdResolver resolver;
    private boolean manualSet;

    interface FromIdResolver {
        String resolve(String groupId);
    }

    GroupChannelState(String groupId) {
        this.groupId = groupId;
        this.resolver = FromIdResolverFactory.createResolver(groupId);
    }

    /**
     * 绑定回调函数。如果理解不清楚，详见 {@link GroupChannelStore#bindCallback(GroupChannelCallback, String, long)}。
     *
     * @param callback  回调接口，如果这里传入了回调函数，那么之前的回调函数会被自动清除
     * @param requestId 请求 ID
     */
    void bindCallback(GroupChannelCallback callback, long requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    /**
     * 解除回调函数。如果理解不清楚，详见 {@link GroupChannelStore#completeRequest(String, long)}。
     *
     * @param requestId 请求 ID
     * @return 是否移除此 {@code GroupChannelState}
     */
    boolean completeRequest(long requestId) {
        // A stale request id is ignored, so finishing an older request cannot unbind a newer
        // callback.
        if (requestId != this.requestId) {
            return false;
        }

        callback = null;
        this.requestId = -1;
        return true;
    }

    /**
     * 根据 id 获得 fromId
     *
     * @param force 是否强制更新缓存
     * @return fromId。若为 null 或空，则表明 id 不对应任何一个 fromId
     */
    String resolveFromId(boolean force) {
        if (force) {
            pendingRefresh = false;
        }
        if (cachedFromId != null && !force) {
            return cachedFromId;
        }

        String newValue = resolver.resolve(groupId);
        // Nothing to do.
        if (TextUtils.equals(newValue, cachedFromId) || TextUtils.isEmpty(newValue)) {
            return cachedFromId;
        }

        // An override is already set and nothing was cached yet: only update the cache.
        if (!TextUtils.isEmpty(overrideFromId) && TextUtils.isEmpty(cachedFromId)) {
            cachedFromId = newValue;
            return cachedFromId;
        }

        // If the current channel already shows the new fromId, no override is recorded and
        // notifyChange will not switch it again.
        boolean matched = false;
        if (callback != null) {
            Channel currentChannel = callback.getCurrentChannel();
            if (currentChannel != null && TextUtils.equals(currentChannel.fromId, newValue)) {
                matched = true;
            }
        }
        if (!matched) {
            overrideFromId = newValue;
        }
        cachedFromId = newValue;
        return cachedFromId;
    }

    void resolve(String fromId) {
        overrideFromId = fromId;
        manualSet = false;
    }

    void setManualFromId(String fromId) {
        overrideFromId = fromId;
        manualSet = true;
        pendingRefresh = true;
    }

    void reset() {
        // Recover override value.
        if (!manualSet) {
            pendingRefresh = false;
            overrideFromId = "";
        }

        if (callback != null) {
            callback.onReset();
        }
    }

    /**
     * Passes the pending override {@code fromId} to the bound callback.
     */
    public void notifyChange() {
        // While pendingRefresh is set nothing is delivered. After an override is accepted it
        // becomes null, so the next call reports onNoOverride(null).
        if (pendingRefresh || callback == null) {
            return;
        }

        if (!TextUtils.isEmpty(overrideFromId)) {
            boolean applied = callback.applyOverride(overrideFromId);
            if (applied) {
                overrideFromId = null;
            }
        } else {
            callback.onNoOverride(overrideFromId);
        }
    }
}

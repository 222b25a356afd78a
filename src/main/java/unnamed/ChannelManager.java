package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.request.CreateChannelRequest;
import com.wellatro.apidatasource.api.channel.request.DeleteChannelRequest;
import com.wellatro.apidatasource.api.channel.response.DeleteChannelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.network.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * The channels the user follows, grouped as the user's groups (UserDataCache of GlobalDataCache):
 * lookups by id, fromId or name, following and unfollowing, and listeners told when the groups
 * change. A channel is known by its id or its fromId, whichever the caller has. Changes are kept
 * in the user's data, which GlobalDataCache saves.
 */
public class ChannelManager {

    /** Told when the user's groups or their channels change. */
    public interface ChannelListener {
        void onGroupListChanged();
    }

    /** Told how following a channel ended (0 success); each name below is told. */
    public interface ChannelFollowCallback {
        default void onResult(int status, Channel channel) {
        }

        default void onCreated(int status, Channel channel) {
        }

        default void onFollowResult(int status, Channel channel) {
        }
    }

    /** Same as ChannelFollowCallback. */
    public interface FollowCallback extends ChannelFollowCallback {
    }

    /** Told how unfollowing a channel ended (0 success); each name below is told. */
    public interface ChannelDeleteCallback {
        default void onResult(int status) {
        }

        default void onDeleted(int status) {
        }

        default void onDeleteResult(int status) {
        }
    }

    /** Same as ChannelDeleteCallback. */
    public interface DeleteCallback extends ChannelDeleteCallback {
    }

    /** Told how joining a group ended (0 success). */
    public interface GroupCallback {
        void onGroupResult(int status, Group group);
    }

    private static final int SUCCESS = 0;
    private static final int FAILURE = -1;

    private static volatile ChannelManager instance;

    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> unreadChannels = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean needRefresh;

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private UserDataCache userData() {
        return GlobalDataCache.getInstance().getUserData();
    }

    private List<Group> groups() {
        List<Group> groups = userData().getUserGroups();
        return groups != null ? groups : Collections.<Group>emptyList();
    }

    private static boolean matches(Channel channel, String idOrFromId) {
        return channel != null && idOrFromId != null
                && (idOrFromId.equals(channel.id) || idOrFromId.equals(channel.fromId));
    }

    /** The listeners (pages with views) hear on the main thread, wherever the groups changed. */
    private void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::notifyChanged);
            return;
        }
        for (ChannelListener listener : listeners) {
            listener.onGroupListChanged();
        }
    }

    public void addListener(ChannelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    // ---- groups

    /** The group with that id or fromId, or null. */
    public Group getGroup(String idOrFromId) {
        for (Group group : groups()) {
            if (idOrFromId != null && (idOrFromId.equals(group.id) || idOrFromId.equals(group.fromId))) {
                return group;
            }
        }
        return null;
    }

    public Group getGroupByFromId(String fromId) {
        return getGroup(fromId);
    }

    /** The fromId of the group with that id (or fromId), or null. */
    public String getGroupFromId(String groupId) {
        Group group = getGroup(groupId);
        return group != null ? group.fromId : null;
    }

    public String getGroupSource(String groupId) {
        return getGroupFromId(groupId);
    }

    public String resolveGroupFrom(String groupFromId) {
        Group group = getGroup(groupFromId);
        return group != null ? group.fromId : groupFromId;
    }

    /** The id of the group with that fromId (or id), or null. */
    public String getGroupId(String groupFromId) {
        Group group = getGroup(groupFromId);
        return group != null ? group.id : null;
    }

    /** The channels of the group, or an empty list. */
    public List<Channel> getChannelsInGroup(String groupId) {
        Group group = getGroup(groupId);
        return group != null ? group.channels : new ArrayList<Channel>();
    }

    public List<Channel> getChannelsByGroup(String groupId) {
        return getChannelsInGroup(groupId);
    }

    public List<Channel> getGroupChannels(String groupId) {
        return getChannelsInGroup(groupId);
    }

    public List<Channel> loadChannelsByGroup(String groupId) {
        return getChannelsInGroup(groupId);
    }

    public int getChannelCount(String groupId) {
        return getChannelsInGroup(groupId).size();
    }

    /** The position of the channel in the group, or -1. */
    public int getIndex(String groupId, String channelId) {
        List<Channel> channels = getChannelsInGroup(groupId);
        for (int i = 0; i < channels.size(); i++) {
            if (matches(channels.get(i), channelId)) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces the user's group at that position (or adds it when the position is past the end). */
    public void updateGroup(int position, Group group) {
        if (group == null) {
            return;
        }
        List<Group> groups = userData().getUserGroups();
        synchronized (userData()) {
            if (position >= 0 && position < groups.size()) {
                groups.set(position, group);
            } else {
                groups.add(group);
            }
        }
        notifyChanged();
    }

    /** Takes the groups a login or guest creation answered with. */
    public void updateChannelGroups(LinkedList<Group> newGroups, String reason) {
        if (newGroups == null) {
            return;
        }
        List<Group> groups = userData().getUserGroups();
        synchronized (userData()) {
            groups.clear();
            groups.addAll(newGroups);
        }
        notifyChanged();
    }

    // ---- channels

    /** The followed channel with that id or fromId, or null. */
    public Channel getChannel(String idOrFromId) {
        for (Group group : groups()) {
            for (Channel channel : group.channels) {
                if (matches(channel, idOrFromId)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /** The channel with that id or fromId in the group with that id or fromId, or null. */
    public Channel getChannel(String idOrFromId, String groupIdOrFromId) {
        for (Channel channel : getChannelsInGroup(groupIdOrFromId)) {
            if (matches(channel, idOrFromId)) {
                return channel;
            }
        }
        return null;
    }

    public Channel getChannelById(String id) {
        return getChannel(id);
    }

    public Channel getChannelByFromId(String fromId) {
        return getChannel(fromId);
    }

    public Channel findById(String id) {
        return getChannel(id);
    }

    public Channel findChannel(String idOrFromId) {
        return getChannel(idOrFromId);
    }

    public Channel findChannel(String idOrFromId, String groupIdOrFromId) {
        return getChannel(idOrFromId, groupIdOrFromId);
    }

    public Channel getChannelByName(String name) {
        for (Group group : groups()) {
            for (Channel channel : group.channels) {
                if (channel != null && TextUtils.equals(name, channel.name)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /** The name of the followed channel, or null. */
    public String getChannelTitle(String idOrFromId) {
        Channel channel = getChannel(idOrFromId);
        return channel != null ? channel.name : null;
    }

    public boolean hasChannels() {
        for (Group group : groups()) {
            if (!group.channels.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // ---- following state

    /** True when the user follows the channel (matched by id or fromId) in any group. */
    public boolean isSubscribed(Channel channel) {
        return channel != null && (getChannel(channel.id) != null || getChannel(channel.fromId) != null);
    }

    public boolean isSubscribed(Channel channel, String groupIdOrFromId) {
        return channel != null && (getChannel(channel.id, groupIdOrFromId) != null
                || getChannel(channel.fromId, groupIdOrFromId) != null);
    }

    public boolean isSubscribedInGroup(Channel channel, String groupIdOrFromId) {
        return isSubscribed(channel, groupIdOrFromId);
    }

    public boolean isChannelSubscribed(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelFollowed(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelDataSubscribed(ChannelData2 channelData) {
        return channelData != null && isSubscribed(channelData.toChannel());
    }

    public boolean containsChannel(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean contains(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean hasChannel(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isBlocked(Channel channel) {
        return channel != null && channel.isBlocked;
    }

    /** True when the channel is not in any of the user's groups. */
    public boolean isHiddenChannel(String idOrFromId) {
        return getChannel(idOrFromId) == null;
    }

    /** True when the followed channel is set as its group's home: the group opens on it, first. */
    public boolean isHomeChannelSet(String idOrFromId) {
        for (Group group : groups()) {
            if (!group.channels.isEmpty() && matches(group.channels.get(0), idOrFromId)) {
                return true;
            }
        }
        return false;
    }

    /** True when a refresh of the channel may show the refresh tip: not for a blocked channel. */
    public boolean isRefreshTipEnabled(Channel channel) {
        return channel != null && !channel.isBlocked;
    }

    /** True when the user follows any channel. */
    public boolean isFocusEnabled() {
        return hasChannels();
    }

    /** True while the groups are being replaced, when no channel can be changed. */
    public boolean isChannelLocked() {
        return needRefresh;
    }

    public boolean hasUnreadBadge(String channelId) {
        return unreadChannels.contains(channelId);
    }

    /** The user opened the channel: its unread mark goes. */
    public void onChannelClicked(String channelId) {
        unreadChannels.remove(channelId);
    }

    // ---- following and unfollowing

    private int add(String groupIdOrFromId, Channel channel) {
        if (channel == null) {
            return FAILURE;
        }
        Group group = getGroup(groupIdOrFromId);
        if (group == null) {
            List<Group> groups = groups();
            if (groups.isEmpty()) {
                return FAILURE;
            }
            group = groups.get(0);
        }
        synchronized (userData()) {
            if (getChannel(channel.id, group.id) == null && getChannel(channel.fromId, group.id) == null) {
                group.channels.add(channel);
            }
        }
        notifyChanged();
        return SUCCESS;
    }

    private void tell(ChannelFollowCallback callback, int status, Channel channel) {
        if (callback != null) {
            callback.onResult(status, channel);
            callback.onCreated(status, channel);
            callback.onFollowResult(status, channel);
        }
    }

    /**
     * Follows the channel in the group (the first group when there is no such group): the server
     * adds it to the user's group (channel/create: its fromId, or its name for a keyword), then the
     * channel it answers joins the group here. The callback hears on the main thread.
     */
    public void addChannel(final String groupId, Channel channel, String actionSrc, Object groupFrom,
                           final ChannelFollowCallback callback) {
        if (channel == null) {
            tell(callback, FAILURE, null);
            return;
        }
        Group group = getGroup(groupId);
        String fromId = !TextUtils.isEmpty(channel.fromId) ? channel.fromId : channel.id;
        CreateChannelRequest request = CreateChannelRequest.newBuilder()
                .bind(1)
                .fromIds(TextUtils.isEmpty(fromId) ? new String[0] : new String[]{fromId})
                .name(channel.name)
                .listType("channel_news_list")
                .groupId(group != null ? group.id : groupId)
                .build();
        final Channel asked = channel;
        ServiceCache.create(ChannelApi.class).createChannel(request)
                .map(ResponseMapper.mapResponse())
                .compose(RxSchedulers.<ChannelList>ioToMain())
                .subscribe(new Consumer<ChannelList>() {
                    @Override
                    public void accept(ChannelList created) {
                        Channel channel = created.channels.isEmpty() ? null : created.channels.get(0);
                        tell(callback, channel != null ? add(groupId, channel) : FAILURE, channel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        tell(callback, error instanceof ApiException ? ((ApiException) error).errorCode : FAILURE, asked);
                    }
                });
    }

    public void subscribe(String groupId, Channel channel, String actionSrc, Object groupFrom,
                          ChannelFollowCallback callback) {
        addChannel(groupId, channel, actionSrc, groupFrom, callback);
    }

    public void followChannel(String groupId, Channel channel, String actionSrc, Object groupFrom,
                              ChannelFollowCallback callback) {
        addChannel(groupId, channel, actionSrc, groupFrom, callback);
    }

    public void createChannel(String groupId, Channel channel, String actionSrc, Object groupFrom,
                              ChannelFollowCallback callback) {
        addChannel(groupId, channel, actionSrc, groupFrom, callback);
    }

    /** Follows the channel in the user's first group. */
    public void subscribeChannel(Channel channel, String actionSrc, ChannelFollowCallback callback) {
        addChannel(null, channel, actionSrc, null, callback);
    }

    /**
     * Unfollows the channel (id or fromId) in every group, and tells the server (channel/delete);
     * true when it was followed.
     */
    public boolean unsubscribe(String idOrFromId) {
        Channel channel = getChannel(idOrFromId);
        Observable<DeleteChannelResponse> delete = channel != null ? sendDelete(channel) : null;
        boolean removed = removeLocally(idOrFromId);
        if (removed && delete != null) {
            delete.onErrorResumeNext(Observable.<DeleteChannelResponse>empty()).subscribe();
        }
        return removed;
    }

    private boolean removeLocally(String idOrFromId) {
        boolean removed = false;
        synchronized (userData()) {
            for (Group group : groups()) {
                for (int i = group.channels.size() - 1; i >= 0; i--) {
                    if (matches(group.channels.get(i), idOrFromId)) {
                        group.channels.remove(i);
                        removed = true;
                    }
                }
            }
        }
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    /** channel/delete of the channel from the group that holds it; answers on the main thread. */
    private Observable<DeleteChannelResponse> sendDelete(Channel channel) {
        String groupId = null;
        for (Group group : groups()) {
            if (group.channels.contains(channel)) {
                groupId = group.id;
            }
        }
        return ServiceCache.create(ChannelApi.class)
                .deleteChannel(new DeleteChannelRequest(groupId, !TextUtils.isEmpty(channel.id) ? channel.id : channel.fromId))
                .compose(RxSchedulers.<DeleteChannelResponse>ioToMain());
    }

    public boolean deleteChannel(String idOrFromId) {
        return unsubscribe(idOrFromId);
    }

    /** Unfollows the channel at the server (channel/delete), then here; the callback hears how. */
    public void deleteChannel(final Channel channel, final ChannelDeleteCallback callback) {
        if (channel == null || !isSubscribed(channel)) {
            tellDeleted(callback, FAILURE);
            return;
        }
        sendDelete(channel).subscribe(new Consumer<DeleteChannelResponse>() {
            @Override
            public void accept(DeleteChannelResponse answer) {
                removeLocally(channel.id);
                removeLocally(channel.fromId);
                tellDeleted(callback, SUCCESS);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                tellDeleted(callback, error instanceof ApiException ? ((ApiException) error).errorCode : FAILURE);
            }
        });
    }

    private void tellDeleted(ChannelDeleteCallback callback, int status) {
        if (callback != null) {
            callback.onResult(status);
            callback.onDeleted(status);
            callback.onDeleteResult(status);
        }
    }

    /** Joins the group with that name and id: it is added to the user's groups. */
    public void joinGroup(String name, String id, String fromId, GroupCallback callback) {
        Group group = getGroup(id);
        if (group == null) {
            group = new Group();
            group.id = id;
            group.fromId = fromId != null ? fromId : id;
            group.name = name;
            synchronized (userData()) {
                userData().getUserGroups().add(group);
            }
            notifyChanged();
        }
        if (callback != null) {
            callback.onGroupResult(SUCCESS, group);
        }
    }

    // ---- loading and saving

    /**
     * Loads the user's groups: from the saved user data, or (force) again from the saved data
     * after dropping what is in memory. True when groups are there afterwards.
     */
    public boolean loadChannels(boolean force) {
        if (force) {
            needRefresh = false;
            notifyChanged();
        }
        return !groups().isEmpty();
    }

    public void refresh() {
        refresh(false);
    }

    /**
     * Loads the user's groups again from the server (group/get-user-channels); the screens hear when
     * they changed. Without an answer the saved groups stay (loadChannels).
     */
    public void refresh(final boolean force) {
        ServiceCache.create(ChannelApi.class).getUserChannels()
                .compose(RxSchedulers.<JSONObject>ioToMain())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject answer) {
                        String before = groupsJson();
                        String json = answer.optString("user_channels");
                        if (userData().resetGroupsFromJson(json) && !before.equals(groupsJson())) {
                            saveChannels();
                            notifyChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        loadChannels(force);
                    }
                });
    }

    private String groupsJson() {
        StringBuilder json = new StringBuilder();
        for (Group group : groups()) {
            json.append(group.toJSON(true));
        }
        return json.toString();
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Writes the user's groups if they changed. */
    public void saveChannels() {
        GlobalDataCache.getInstance().saveUserDataIfChanged();
    }

    /** Goes back to the default groups of a new user: the followed channels are dropped. */
    public void restoreDefaultChannels() {
        synchronized (userData()) {
            for (Group group : groups()) {
                group.channels.clear();
            }
        }
        notifyChanged();
    }

    /** Forgets the unread marks and the pending refresh (a signed-off user). */
    public void reset() {
        unreadChannels.clear();
        needRefresh = false;
    }
}

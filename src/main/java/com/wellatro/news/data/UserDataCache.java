package com.wellatro.news.data;

import android.text.TextUtils;

import com.wellatro.news.data.blacklist.Blacklist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What is kept per user: the user id, the user's channel groups (and the JSON they were read from,
 * saved until written to file), and the user's blacklist.
 */
public class UserDataCache implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Turns the saved group JSON into groups. */
    public interface GroupParser {
        LinkedList<Group> parseGroups(String groupJson);
    }

    public long userid;
    /** JSON of the groups last received, not yet saved; null once saved. */
    public String groupJson;

    private transient List<Group> userGroups;
    private transient Blacklist blacklist;
    private transient GroupParser groupParser;

    /**
     * Reads the groups from groupJson with the given parser (the built-in reading of a JSON array
     * of groups when null). Throws when the JSON cannot be read, and the groups stay as they were.
     */
    public void restoreUserGroups(GroupParser parser) throws JSONException {
        groupParser = parser;
        setUserGroups(parseGroups(groupJson));
    }

    /**
     * Replaces the groups with those of the JSON. Returns false, and keeps the groups, when the
     * JSON holds none.
     */
    public boolean resetGroupsFromJson(String json) {
        List<Group> groups;
        try {
            groups = parseGroups(json);
        } catch (JSONException e) {
            return false;
        }
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        setUserGroups(groups);
        return true;
    }

    private List<Group> parseGroups(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        if (groupParser != null) {
            return groupParser.parseGroups(json);
        }
        JSONArray array = new JSONArray(json);
        List<Group> groups = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                groups.add(Group.fromJSON(object));
            }
        }
        return groups;
    }

    private synchronized void setUserGroups(List<Group> groups) {
        userGroups = groups != null ? new ArrayList<>(groups) : new ArrayList<Group>();
    }

    public void setGroupJson(String groupJson) {
        this.groupJson = groupJson;
    }

    /** Forgets the unsaved group JSON (called once it was written to file). */
    public void clearGroupJson() {
        groupJson = null;
    }

    /** The user's groups, in order; an empty list before they were read. */
    public synchronized List<Group> getUserGroups() {
        if (userGroups == null) {
            userGroups = new ArrayList<>();
        }
        return userGroups;
    }

    public int getUserGroupsCount() {
        return getUserGroups().size();
    }

    /** The user's group with the id, or with it as from id; null when there is none. */
    public Group getGroupById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (Group group : getUserGroups()) {
            if (id.equals(group.id) || id.equals(group.fromId)) {
                return group;
            }
        }
        return null;
    }

    /** Position of the group with the id (or from id) among the user's groups; -1 when absent. */
    public int getGroupPositionById(String id) {
        Group group = getGroupById(id);
        return group == null ? -1 : getUserGroups().indexOf(group);
    }

    /**
     * The user's group at the position; the group of the default from id when the position is
     * out of range.
     */
    public Group getGroupAtPosition(int position, String defaultFromId) {
        List<Group> groups = getUserGroups();
        if (position >= 0 && position < groups.size()) {
            return groups.get(position);
        }
        return getGroupById(defaultFromId);
    }

    /**
     * Id of the user's group with the from id, or, for an empty from id, with the name; null when
     * the user has no such group.
     */
    public String getUserGroupId(String name, String fromId) {
        for (Group group : getUserGroups()) {
            if (!TextUtils.isEmpty(fromId) ? fromId.equals(group.fromId)
                    : !TextUtils.isEmpty(name) && name.equals(group.name)) {
                return group.id;
            }
        }
        return null;
    }

    /** Whether the group is one of the user's own groups (found by id or from id). */
    public boolean isPresetGroup(String groupId, String groupFromId) {
        return getGroupById(groupId) != null || getGroupById(groupFromId) != null;
    }

    /** The Yidianhao channel of the user's group with the from id; null when it has none. */
    public Channel getYidianhaoChannel(String groupFromId) {
        Group group = getGroupById(groupFromId);
        if (group != null) {
            for (Channel channel : group.channels) {
                if (Channel.isYidianhaoChannel(channel)) {
                    return channel;
                }
            }
        }
        return null;
    }

    public void setBlacklist(Blacklist blacklist) {
        this.blacklist = blacklist;
    }
}

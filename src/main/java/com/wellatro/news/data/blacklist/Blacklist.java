package com.wellatro.news.data.blacklist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The users the current user blocked, by user token. Read by Gson from the blacklist API.
 */
public class Blacklist implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("users")
    private List<String> users = new ArrayList<>();

    /** Adds a user blocked on this device before the server list is reloaded. */
    public synchronized void addDirtyUser(String utk) {
        if (utk != null && !users.contains(utk)) {
            users.add(utk);
        }
    }

    public synchronized void removeUser(String utk) {
        users.remove(utk);
    }

    public synchronized boolean containUser(String utk) {
        return utk != null && users.contains(utk);
    }
}

package com.wellatro.news.ui.app;

import com.wellatro.news.data.Group;

/**
 * Posted when the user's app groups changed (a group was joined): the group concerned.
 */
public class AppManageData {
    public final Group group;

    private AppManageData(Group group) {
        this.group = group;
    }

    public static AppManageData fromGroup(Group group) {
        return new AppManageData(group);
    }
}

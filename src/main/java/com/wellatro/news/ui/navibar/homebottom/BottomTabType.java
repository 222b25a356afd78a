package com.wellatro.news.ui.navibar.homebottom;

/** The kinds of tabs the home screen's bottom bar can hold; NONE is no known tab. */
public enum BottomTabType {
    NONE,
    HOME_PAGE,
    VIDEO,
    SHORT_VIDEO,
    FOLLOW,
    FM,
    NOVEL,
    TV,
    THEME,
    REBOOT,
    PROFILE;

    /** The tab's value as the bottom bar settings write it: its name in lower case. */
    public String getValue() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public boolean isTheme() {
        return this == THEME;
    }

    public boolean isFollow() {
        return this == FOLLOW;
    }

    /** The type whose name the string is (in any case, "home_page" or "HOME_PAGE"); else NONE. */
    public static BottomTabType fromString(String name) {
        if (name != null) {
            for (BottomTabType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        return NONE;
    }
}

package com.wellatro.news.ui.navibar.infobar;

/**
 * The info bar above a tab page's channels: its styles and the listeners a page gives it.
 */
public class TopInfoBar {

    /** The style of the home page's info bar. */
    public static final int DEFAULT_STYLE = 0;

    /** Told of what happens on the info bar. */
    public interface InfoBarListener {
    }

    /** The actions a tab page offers its info bar. */
    public interface Callback {
    }
}

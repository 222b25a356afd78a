package com.wellatro.news.ui.share2.business.adapter;

/**
 * Shares a channel group. Interest groups are reported to the share statistics; other groups are
 * not.
 */
public abstract class GroupShareDataAdapter extends BaseShareDataAdapter {
    private static final long serialVersionUID = 6630257092571433015L;

    public abstract boolean isInterest();
}

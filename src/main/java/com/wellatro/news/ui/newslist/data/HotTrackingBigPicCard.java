package com.wellatro.news.ui.newslist.data;

/**
 * A hot-tracking card with a big picture and the avatars of its standpoints, shown from the
 * standpoint at the current index on.
 */
public class HotTrackingBigPicCard extends HotTrackingStandpointCard {
    private static final long serialVersionUID = 1L;
}

package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import java.io.Serializable;

/**
 * The local channel whose city is not certain: the channel and its group, and the city the user
 * seems to be in (empty when none could be told).
 */
public class UnCertainLocalChannelData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The fragment argument key of the data. */
    public static final String UNCERTAIN_LOCAL_DATA = "uncertain_local_data";

    public String channelId;
    public String groupId;
    public String locatedCity;
}

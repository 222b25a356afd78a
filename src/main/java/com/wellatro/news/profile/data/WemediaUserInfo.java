package com.wellatro.news.profile.data;

import com.wellatro.news.data.Channel;

/**
 * What a profile page shows of a we-media account: its channel, its V level, its verification,
 * its sunny-plan certification and its copyright mark.
 */
public class WemediaUserInfo {
    /** The account's channel id. */
    public String channelId;
    public String name;
    /** The V level; 0 for none. */
    public int plusV;
    /** The verification text; empty for none. */
    public String authentication;
    /** Above 0 when the account is in the sunny plan. */
    public int sunnyplanMark;
    /** The sunny-plan certification level, e.g. "S". */
    public String sunnyplanCertLevel;
    /** The sunny-plan certificate number; empty for none. */
    public String sunnyplanSnnum;
    /** Not 0 when the account has the copyright mark. */
    public int copyRightMark;
    private Channel weMediaChannel;

    /** The account's channel, built from channelId and name on first use. */
    public Channel getWeMediaChannel() {
        if (weMediaChannel == null) {
            weMediaChannel = new Channel();
            weMediaChannel.id = channelId;
            weMediaChannel.fromId = channelId;
            weMediaChannel.name = name;
        }
        return weMediaChannel;
    }
}

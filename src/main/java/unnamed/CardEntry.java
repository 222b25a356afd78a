package unnamed;

import com.wellatro.news.data.Channel;

/**
 * What a card list page recorded about itself for the cards it showed: the page and the channel
 * of the list.
 */
public class CardEntry {
    public int pageEnumId;
    public String groupId;
    public String groupFromId;
    public Channel channel;

    public void setChannelInfo(int pageEnumId, String groupId, String groupFromId, Channel channel) {
        this.pageEnumId = pageEnumId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channel = channel;
    }
}

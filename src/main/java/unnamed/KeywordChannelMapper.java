package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

/**
 * A keyword as a channel: the channel a keyword page subscribes to, with the group it goes into.
 */
public class KeywordChannelMapper {
    public String groupId;
    public String groupFromId;
    public Channel channel;

    /**
     * A channel named by the keyword, the way the keyword page creates it on subscribing.
     */
    public static Channel toChannel(KeywordData data) {
        Channel channel = new Channel();
        channel.name = data.keyword;
        return channel;
    }
}

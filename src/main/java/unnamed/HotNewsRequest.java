/*
 * Carries the parameters of one hot-news fetch. The channel, group ids, channel type, last doc id
 * and refresh source go to BaseChannelRequest. This class adds editorHotNews and sets the
 * inherited everydayHistory. create is the only way to build one and takes the channel fields from
 * ChannelData.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class HotNewsRequest extends BaseChannelRequest {

    public final boolean editorHotNews;

    private HotNewsRequest(Channel channel, String groupId, String groupFromId, int channelType, String docId, boolean editorHotNews, int refreshSource, boolean everydayHistory) {
        // The base constructor takes docId before channelType, the reverse of this constructor's
        // parameter order.
        super(channel, groupId, groupFromId, docId, channelType, refreshSource);
        this.editorHotNews = editorHotNews;
        this.everydayHistory = everydayHistory;
    }


    public static HotNewsRequest create(ChannelData channelData, String docId, boolean editorHotNews, int refreshSource, boolean everydayHistory) {
        // channelData.sourceType fills the channelType parameter.
        return new HotNewsRequest(channelData.channel, channelData.groupId, channelData.groupFromId, channelData.sourceType, docId, editorHotNews, refreshSource, everydayHistory);
    }

}

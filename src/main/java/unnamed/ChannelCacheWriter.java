package unnamed;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Keeps the items of the latest page of a channel on disk, where ChannelCacheStore looks for the
 * channel's cache (&lt;root&gt;/channelsv4/&lt;channel id&gt;): an ArrayList of the items, written with
 * ObjectCacheStore.
 */
public class ChannelCacheWriter<ChannelNewsListResponse extends PagedList> implements Consumer<ChannelNewsListResponse> {

    private final String channelId;
    private final String channelFromId;
    private final String groupId;
    private final String groupFromId;

    public ChannelCacheWriter(String channelId, String channelFromId, String groupId, String groupFromId) {
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        if (channelId == null || response.getItems().isEmpty()) {
            return;
        }
        File dir = new File(CachePathUtil.getRootPath() + "/channelsv4");
        if (!dir.exists()) {
            dir.mkdir();
        }
        ObjectCacheStore.save(new ArrayList<>(response.getItems()), dir.getPath() + "/" + channelId);
    }
}

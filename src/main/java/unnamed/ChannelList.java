package unnamed;

import com.wellatro.news.data.Channel;

import java.util.List;

/**
 * getCode and getOffset always return 0, and isEmpty always returns false, whatever channels
 * holds. Only channels is exposed through getItems.
 */
public class ChannelList implements PagedList<Channel> {

    public List<Channel> channels;
    public List<Channel> pendingChannels;
    public boolean hasMore;

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public List<Channel> getItems() {
        return channels;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}

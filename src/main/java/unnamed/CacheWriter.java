package unnamed;

/**
 * Keeps the items of a fetched page on disk under the list's key (the first argument), as
 * ChannelCacheWriter does for channels.
 */
public class CacheWriter<Response extends PagedList> extends ChannelCacheWriter<Response> {

    public CacheWriter(String key, String fromId, String groupId, String groupFromId) {
        super(key, fromId, groupId, groupFromId);
    }

    public CacheWriter(String key, String fromId, String groupId, int sourceType) {
        super(key, fromId, groupId, null);
    }

    public CacheWriter(String key, String fromId) {
        super(key, fromId, null, null);
    }
}

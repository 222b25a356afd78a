package unnamed;

public class ChannelCacheManager {
}

package unnamed;

import com.wellatro.news.data.Channel;

/**
 * A card or item that comes from a we-media channel.
 */
public interface WeMediaSource {
    Channel getWeMediaChannel();
}

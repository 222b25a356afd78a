/*
 * A channel list result that hands the subscribed channels and the hasMore flag to CardListResult2
 * unchanged.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

public class ThemeChannelResult extends CardListResult2<ThemeSubscribedChannel>{
    public ThemeChannelResult(List<ThemeSubscribedChannel> result, boolean hasMore) {
        super(result, hasMore);
    }
}

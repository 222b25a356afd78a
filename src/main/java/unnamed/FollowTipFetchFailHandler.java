/*
 * Error handler for channel item loads that adjusts the tips on fetch failure exceptions. It uses
 * two flags that are read from the channel once, at construction.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

public class FollowTipFetchFailHandler extends BaseErrorHandler<ChannelItem> {

    private final boolean isYidianhao;
    private final boolean suppressRefreshTip;

    public FollowTipFetchFailHandler(Channel channel) {
        isYidianhao = Channel.isYidianhaoChannel(channel);
        // Captured once, so later changes in ChannelManager's refresh tip setting for this channel
        // do not affect this handler.
        suppressRefreshTip = !ChannelManager.getInstance().isRefreshTipEnabled(channel);
    }

    @Override
    protected void onFetchDataFailed(int errorCode, FetchDataFailException exception) {
        // Only error code 46 on a channel for which Channel.isYidianhaoChannel held gets
        // follow_more as both refresh and content tip. Other cases leave the exception unchanged.
        if (errorCode == 46 && isYidianhao) {
            exception.setRefreshTip(ResourceUtils.getStringById(R.string.follow_more));
            exception.setContentTip(ResourceUtils.getStringById(R.string.follow_more));
        }
    }

    @Override
    protected void onBaseFetchDataFailed(BaseFetchDataFailException exception) {
        // When refresh tips are off for the channel, the refresh tip is set to "" and the content
        // tip stays as it is.
        if (suppressRefreshTip) {
            exception.setRefreshTip("");
        }
    }

}

/*
 * Opens channel search for the audio section. onClick reports a click with the channel's ids and
 * the module's ids, then launches a search scoped to the channel, with a hint from string
 * resources. A null channel does nothing.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class XimaSearchAction extends BaseCardPresenter<XiMaFMSearchCard> {

    public void onClick(Context context, Channel channel) {
        if (null != channel) {
            new UserActionReporter.ActionBuilder(
                    1401)
                    .setPage(203)
                    .setChannelFromId(channel.fromId)
                    .setChannelId(channel.id)
                    .setGroupFromId(CommonBusinessModule.getInstance().channelId)
                    .setGroupId(CommonBusinessModule.getInstance().appId)
                    .send();

            SearchChannelActivity.launchSearchActivity(context, null, "",
                    StringUtils.isEmpty(channel.id) ?
                            channel.fromId :
                            channel.id,
                    ResourceUtils.getStringById(R.string.xima_fm_search_hint),
                    "",
                    false,
                    1,
                    1);
        }
    }

}

/*
 * Sends a user-action event for a channel's dislike state: DeleteDisLike if the channel is already
 * blocked, DisLike otherwise. The 用户 tag puts the channel's id and name in channel fields and the
 * 关键词 tag puts them in context strings; any other tag builds the event without sending it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

public class DislikeReporter {
    public DislikeReporter() {
    }

    public static void reportDislike(Channel channel, String sourceTag) {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(2502).setPage(157).setCard(136).setActionId(channel.isBlocked ? "DeleteDisLike" : "DisLike").addContextString("tag", sourceTag);
        if (TextUtils.equals(sourceTag, "用户")) {
            builder.setChannelFromId(channel.fromId).setChannelName(channel.name).send();
        } else if (TextUtils.equals(sourceTag, "关键词")) {
            builder.addContextString("from_id", channel.fromId).addContextString("from_id_name", channel.name).send();
        }

    }
}

package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

public class DislikeReporter {
    public DislikeReporter() {
    }

    /**
     * A channel already blocked is reported as DeleteDisLike. Any tag other than the two handled
     * below sends nothing.
     */
    public static void reportDislike(Channel channel, String sourceTag) {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(2502).page(157).card(136).actionName(channel.isBlocked ? "DeleteDisLike" : "DisLike").tag(sourceTag);
        if (TextUtils.equals(sourceTag, "用户")) {
            builder.fromId(channel.fromId).channelName(channel.name).send();
        } else if (TextUtils.equals(sourceTag, "关键词")) {
            builder.param("from_id", channel.fromId).param("from_id_name", channel.name).send();
        }

    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

/**
 * Opens a subscribed theme channel the user tapped. It needs an activity to open from; from any
 * other context, or for a theme without its channel, nothing opens.
 */
public class ThemeChannelClickHandler {

    public void onClick(Context context, ThemeSubscribedChannel channel) {
        if (!(context instanceof Activity) || channel == null || channel.getChannel() == null) {
            return;
        }
        ChannelNavigator.openChannelDefault((Activity) context, channel.getChannel());
    }
}

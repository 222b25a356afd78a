/*
 * A vertical presenter that also keeps the channel id given at construction and returns it
 * unchanged from getChannelId.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

public class VerticalChannelPresenter extends BaseVerticalPresenter {

    private final String channelId;

    public VerticalChannelPresenter(Context context, VerticalData data, String channelId) {
        super(context, data);
        // Stored without a null check; a null is caught in VerticalChannelIdFactory.
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}

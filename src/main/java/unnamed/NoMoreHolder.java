/*
 * A footer row whose button, when tapped, reports a user action and opens a fixed video channel;
 * binding does nothing because the row carries no data.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

@NBSInstrumented
public class NoMoreHolder extends VineBaseViewHolder<Integer> implements View.OnClickListener {

    public NoMoreHolder(View itemView) {
        super(itemView);
        // The item layout must contain noMoreBtn, or findViewById returns null and this line
        // throws.
        itemView.findViewById(R.id.noMoreBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket all the click work, so any new branch must stay between
        // them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.noMoreBtn) {
            new UserActionReporter.ActionBuilder(2502)
                    .setPage(140)
                    .setCard(1060)
                    .send();
            // Navigation needs an Activity; with any other context only the action report is sent.
            if (v.getContext() instanceof Activity) {
                // The channel is built from fixed values and marked subscribable before
                // ChannelNavigator opens it.
                Channel channel = new Channel();
                channel.name = "小视频";
                channel.id = "v33616";
                channel.fromId = "v33616";
                channel.type = "video_waterfall";
                channel.setCanSubscribe();
                ChannelNavigator.openGroupChannel((Activity) v.getContext(), channel);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bind(Integer data) {

    }
}

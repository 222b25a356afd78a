/*
 * Shows a subscribed theme channel as an image, its channel name and a document count, and on
 * click hands the bound channel to a ThemeChannelClickHandler created with the holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.core.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

@NBSInstrumented
public class ThemeChannelCardHolder extends BaseViewHolder2 implements View.OnClickListener {

    private YdNetworkImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    private ThemeSubscribedChannel channel;
    private final ThemeChannelClickHandler clickHandler;

    public ThemeChannelCardHolder(View view) {
        super(view);
        view.setOnClickListener(this);

        initViews();
        clickHandler = new ThemeChannelClickHandler();
    }

    private void initViews() {
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(com.wellatro.news.R.id.subtitle);
    }

    public void bind(ThemeSubscribedChannel channel, int position) {
        // A null channel leaves the previous channel, texts and image in place.
        if (channel == null) return;

        this.channel = channel;
        // A missing inner channel shows an empty title instead of throwing.
        titleView.setText(this.channel.getChannel() == null ? "" : this.channel.getChannel().name);

        String count = TextFormatter.formatCount(this.channel.getThemeDocCount());
        // Theme types "shortvideo" and "video" use the video_count string and all others
        // news_count, each filled with the formatted document count.
        if (StringUtils.isEqual("shortvideo", this.channel.getThemeType()) || StringUtils.isEqual("video", this.channel.getThemeType())) {
            subtitleView.setText(itemView.getContext().getString(com.wellatro.news.R.string.video_count, count));
        } else {
            subtitleView.setText(itemView.getContext().getString(com.wellatro.news.R.string.news_count, count));
        }
        imageView.setCustomizedImageSize(500, 500);
        imageView.setImageUrl(this.channel.getThemeImage(), 5, false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks are dropped when TimeUtils.isFastClick(500L) returns true or before any channel
        // is bound; the image view's context is passed to the handler.
        if (!TimeUtils.isFastClick(500L) && channel != null && clickHandler != null) {
            clickHandler.onClick(imageView.getContext(), channel);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

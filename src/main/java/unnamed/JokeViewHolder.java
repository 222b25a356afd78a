/*
 * Shows a joke card as summary text plus an optional GIF. Tapping the GIF opens a full-screen
 * player and reports the action. bind must run before a click does anything, because onClick
 * ignores taps while no joke is bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;

@NBSInstrumented
public class JokeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final YdGifView gifView;
    private final TextView contentView;
    private JokeCard joke;
    private PictureSize pictureSize;

    public JokeViewHolder(View itemView) {
        super(itemView);
        this.contentView = itemView.findViewById(R.id.tvContent);
        this.gifView = itemView.findViewById(R.id.gif_image);
        gifView.setOnClickListener(this);
    }

    public void bind(JokeCard joke) {
        // A null joke is ignored, so the previous joke and its views stay in place.
        if (joke == null) {
            return;
        }
        this.joke = joke;
        contentView.setText(this.joke.summary);
        if (TextUtils.isEmpty(this.joke.image)) {
            gifView.setVisibility(View.GONE);
        } else {
            // The size comes from pictureArrayMap, looked up with the image URL as the key.
            pictureSize = this.joke.pictureArrayMap.get(this.joke.image);
            // Autoplay is switched off, but start() is still called further on.
            gifView.setUrl(this.joke.image).setAutoPlay(false);
            gifView.setSize(pictureSize.width, pictureSize.height);
            gifView.setShowGifIcon(true);
            gifView.start();
            gifView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // Guards taps that arrive before any bind.
        if (joke == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v.getId() == R.id.gif_image) {
            if (!TextUtils.isEmpty(gifView.getUrl())) {
                GifPlayerActivity.launch(itemView.getContext(), gifView.getUrl(), 10, joke, false);
                new UserActionReporter.ActionBuilder(3121)
                        .setPage(34)
                        .setCard(90)
                        .send();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}

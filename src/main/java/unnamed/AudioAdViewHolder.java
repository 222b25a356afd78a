package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.ui.newslist.data.AudioCard;

/**
 * The ad row of an audio page. It shows only while the audio's ad window (its ad info) is current.
 */
public class AudioAdViewHolder extends AdViewHolder {

    public AudioAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bindCard(AudioCard card, Activity activity) {
        boolean show = card != null && card.mAdInfo != null
                && !card.mAdInfo.timeInvalid(System.currentTimeMillis());
        itemView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

/*
 * Picks the ad row of an article page by content ad type. Large-image, small-image and video ads
 * get a feed ad row of the matching card holder, wrapped in an AdViewHolder. Audio, and any type
 * without a case, inflates the audio_adinfo layout into an AudioAdViewHolder instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.ui.feed.AdCardViewHolder3;
import com.wellatro.ad.ui.feed.AdCardViewHolder4;
import com.wellatro.ad.ui.feed.AdCardViewHolder7;
import com.wellatro.news.R;

/**
 * Creates the ad row of an article page for a {@link ContentAdType}.
 */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    public static AdViewHolder create(LayoutInflater inflater, ViewGroup parent, ContentAdType type) {
        // type must be non-null, since a switch on a null enum throws a NullPointerException.
        switch (type) {
            case LARGE_IMAGE:
                return new AdViewHolder(parent, new AdCardViewHolder3(parent));
            case SMALL_IMAGE:
                return new AdViewHolder(parent, new AdCardViewHolder4(parent));
            case VIDEO:
                return new AdViewHolder(parent, new AdCardViewHolder7(parent));
            case AUDIO:
            default:
                return new AudioAdViewHolder(inflater.inflate(R.layout.audio_adinfo, parent, false));
        }
    }
}

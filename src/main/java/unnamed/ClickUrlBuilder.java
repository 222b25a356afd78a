package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The click URL of an ad with the tap filled in: the macros __DOWN_X__, __DOWN_Y__, __UP_X__,
 * __UP_Y__, __WIDTH__ and __HEIGHT__ take the tap's values (-999 where none was recorded).
 */
public final class ClickUrlBuilder {
    private ClickUrlBuilder() {
    }

    public static String build(Context context, AdvertisementCard card, ClickPosition position) {
        String url = card.getClickUrl();
        if (url == null || position == null) {
            return url;
        }
        return url.replace("__DOWN_X__", String.valueOf(position.downX))
                .replace("__DOWN_Y__", String.valueOf(position.downY))
                .replace("__UP_X__", String.valueOf(position.upX))
                .replace("__UP_Y__", String.valueOf(position.upY))
                .replace("__WIDTH__", String.valueOf(position.width))
                .replace("__HEIGHT__", String.valueOf(position.height));
    }
}

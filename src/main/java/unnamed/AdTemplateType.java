package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The bottom panel an ad card uses, by its ad: a video ad's panel (with a play button when the
 * video opens its own page), the compact panel, or the default one. DATE_HIDDEN marks a panel whose
 * date always shows, whatever its width.
 */
public final class AdTemplateType {
    public static final int DATE_DEFAULT = 0;
    public static final int VIDEO_BTN = 1;
    public static final int VIDEO_PANEL = 2;
    /** Same as VIDEO_PANEL. */
    public static final int VIDEO = VIDEO_PANEL;
    public static final int COMPACT = 3;
    public static final int DATE_HIDDEN = 4;

    private AdTemplateType() {
    }

    public static int typeOf(AdvertisementCard card) {
        if (card == null) {
            return DATE_DEFAULT;
        }
        if (!TextUtils.isEmpty(card.videoUrl)) {
            return card.video_type == 1 ? VIDEO_BTN : VIDEO_PANEL;
        }
        return AdSettings.useCompactTag() ? COMPACT : DATE_DEFAULT;
    }

    /** The templates laid over a full picture (203, 207, 220, 221, 241) show no tag of their own. */
    public static boolean isTagSuppressed(AdvertisementCard card) {
        if (card == null) {
            return true;
        }
        switch (card.getTemplate()) {
            case 203:
            case 207:
            case 220:
            case 221:
            case 241:
                return true;
            default:
                return false;
        }
    }
}

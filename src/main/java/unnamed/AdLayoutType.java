package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * How an ad row is laid out, by its template: LARGE for rows whose image or video spans the card,
 * NONE for the rows of text with a small image.
 */
public final class AdLayoutType {
    public static final int NONE = 0;
    public static final int LARGE = 1;

    private AdLayoutType() {
    }

    public static int resolve(AdvertisementCard card) {
        if (card == null) {
            return NONE;
        }
        switch (card.getTemplate()) {
            case 3:
            case 7:
            case 9:
            case 63:
            case 70:
            case 73:
            case 203:
            case 207:
            case 220:
            case 221:
            case 241:
                return LARGE;
            default:
                return NONE;
        }
    }
}

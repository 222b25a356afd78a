package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * An ad as the video player shows it beside a video (the ad item): the ad card and the kind of
 * slot it fills (type; 3: the ad of a feed video).
 */
public class VideoAdapter {
    private final AdvertisementCard ad;
    private int type;

    public VideoAdapter(AdvertisementCard ad) {
        this.ad = ad;
    }

    public void setType(int type) {
        this.type = type;
    }
}

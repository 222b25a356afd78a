/*
 * Base for turning a fetched ad into an AdvertisementCard. convertCard copies the optional card
 * into a new card and clears its package name and optional card link. It then sets the subclass's
 * template, DSP name and ad data.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public abstract class TouTiaoCardConverter<K extends AdContextBase, T extends TouTiaoAdDataBase> {
    public abstract int getTemplate();

    public abstract String getDspName();

    protected AdvertisementCard convertCard(AdvertisementCard optionalCard, T adData) {

        AdvertisementCard advertisementCard = new AdvertisementCard();
        advertisementCard.copyContent(optionalCard, true);
        advertisementCard.setPackageName("");
        advertisementCard.optionalAdsCard = null;
        advertisementCard.setTemplate(getTemplate());
        advertisementCard.touTiaoAdData = adData;
        advertisementCard.setDspName(getDspName());
        return advertisementCard;
    }


}

/*
 * Plain mutable holder for an ad card and its display settings, read and written through
 * AdItemData. Each property is backed by a differently named field: label holds the image URL, url
 * the button text, position the type, pageSize the duration and offset the ad type.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class AdItem implements AdItemData {
    private Card card;
    private String url;
    /**
     * The image URL starts as empty text, not null.
     */
    private String label = "";
    private int position;
    private int pageSize = 6;
    private int offset = 0;

    @Override
    public void setImageUrl(String url) {
        label = url;
    }

    @Override
    public String getImageUrl() {
        return label;
    }

    @Override
    public void setDuration(int duration) {
        // Zero or negative falls back to 6: setDuration(0) then getDuration() gives 6.
        pageSize = duration > 0 ? duration : 6;
    }

    @Override
    public int getType() {
        return position;
    }

    /**
     * Always false; no setter changes it.
     */
    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public void setCard(Card target) {
        card = target;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void setButtonText(String type) {
        url = type;
    }

    @Override
    public String getButtonText() {
        return url;
    }

    @Override
    public int getDuration() {
        // 6 until set.
        return pageSize;
    }

    @Override
    public void setType(int duration) {
        position = duration;
    }

    @Override
    public int getAdType() {
        return offset;
    }

    @Override
    public void setAdType(int type) {
        offset = type;
    }
}

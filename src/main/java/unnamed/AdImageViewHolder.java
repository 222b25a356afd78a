/*
 * Shows one image from a card's image list and routes taps on it through the adapter's click
 * callback. bind stores the callback, card and index, sizes the image view to the given width and
 * height, loads the URL and registers the tap listener. onClick then may rewrite the card's click
 * fields before signalling the callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
class AdImageViewHolder extends AdBaseViewHolder implements View.OnClickListener {

    private AdCardClickCallback clickHandler;
    private YdNetworkImageView imageView;

    private AdvertisementCard card;
    private String imageUrl;
    private int index;
    private int width;
    private int height;
    private AdClickHandler2 clickAction;

    public AdImageViewHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.image_item);
        }
    }

    public void bind(AdCardClickCallback clickHandler, AdvertisementCard card, int index, int width, int height) {

        this.clickHandler = clickHandler;
        clickAction = clickHandler.getActionHandler(card);
        this.card = card;
        // index must be below image_urls.length; the adapter keeps it in range by counting image
        // items from that array.
        this.imageUrl = card.image_urls[index];
        this.index = index;
        this.width = width;
        this.height = height;

        // An empty or null URL leaves the view unsized and unloaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            applySize(imageView);
            imageView.setImageUrl(imageUrl, 0, true);
        }

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // onBeforeClick runs on every tap, but onAfterClick runs only when one of the two branches
        // below changes the card.
        clickHandler.onBeforeClick();
        if (card != null) {
            if (SplashAdState.getInstance().isSplashEnabled() && card.getTemplate() == 59) {
                card.setType(0);
                clickHandler.onAfterClick();
            } else {
                // Index 2 with only two multiUrls, or an empty entry, changes nothing and skips
                // onAfterClick.
                if (index < card.multiUrls.length && !TextUtils.isEmpty(card.multiUrls[index])) {
                    card.setType(0);
                    card.setClickUrl(card.multiUrls[index]);
                    card.setDeeplinkUrl(null);
                    clickHandler.onAfterClick();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    /**
     * 按指定的宽高设置图片的布局尺寸
     *
     * @param imageView YdNetworkImageView
     */
    private void applySize(YdNetworkImageView imageView) {
        if (imageView != null) {
            // The image view's parent must be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = this.width;
            lp.height = this.height;
            imageView.setLayoutParams(lp);
        }
    }
}

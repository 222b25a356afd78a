/*
 * Shows a discovery item as a tall rounded cover with a title over a footer background. The cover
 * size is forced through layout params, and after the first layout pass a one-shot listener sets
 * the footer background to 40% of the image's measured height.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class DiscoveryRoundedImageCardHolder extends DiscoveryItemBaseHolder{
    private static final int imageWidth = (int)(0.361f * screenWidth);
    /**
     * For screenWidth 1080: width 389, height (int)(389 × 1.7777) = 691.
     */
    private static final int imageHeight = (int)(imageWidth * 1.7777f);

    private YdRoundedImageView imageView;

    private View footerBackground;
    private YdTextView subtitleView;
    private YdTextView titleView;

    public DiscoveryRoundedImageCardHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        imageView = findViewById(R.id.ivImage);

        setCoverWidth(imageWidth);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        subtitleView = findViewById(R.id.subtitle);
        subtitleView.setVisibility(View.GONE);

        titleView = findViewById(com.wellatro.core.R.id.title);
        footerBackground = findViewById(R.id.footer_background);

        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passing this lets resizeFooter unregister the listener, so the footer is sized
                // on the first layout only; a 691 px image gives a 276 px footer.
                resizeFooter(footerBackground, 0.4d, this);
            }
        });
    }

    private void resizeFooter(View view, double ratio, ViewTreeObserver.OnGlobalLayoutListener l) {
        if (imageView == null) return;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int)(imageView.getHeight() * ratio);
        view.setLayoutParams(lp);

        // removeOnGlobalLayoutListener exists from API 16; older releases only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(l);
        } else {
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(l);
        }
    }

    @Override
    void bindData() {
        bindImage(imageView, imageWidth, imageHeight);
        // A subtitle of "abc" becomes "#abc"; an empty one clears the text.
        subtitleView.setText(StringUtils.isEmpty(item.subTitle)?"":("#" + item.subTitle));

        Card card = getCard();
        // The title is set directly because this layout uses a YdTextView, not the
        // DiscoveryCommonTitle that bindTitle expects.
        String title = card!=null?card.title:"";
        titleView.setText(title);
    }


}

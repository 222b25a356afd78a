/*
 * Shows a joke card: its summary text with emotion markup replaced, plus an optional picture sized
 * to the screen width and loaded through the file download engine into the image cache. setContext
 * must be called before binding a card with a picture, because bind reads display metrics through
 * that context. The picture tap only opens the slide viewer when that context is a live Activity.
 * The holder registers itself for font size changes and rescales its text from a base size
 * captured once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView;

import java.io.File;

public class JokeViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, DensityUtils.FontSizeListener {
    private final TextView longPicIcon;
    private final TextView contentText;
    private final YdSampledScaleImageView image;
    private JokeCard card;
    @Dimension(unit = Dimension.DP)
    private float baseTextSize;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public JokeViewHolder2(View itemView) {
        super(itemView);
        contentText = (TextView) itemView.findViewById(R.id.tvContent);
        // The default size must be set before onFontSizeChange runs, since that call captures the
        // current text size as the dp base for all later scaling.
        contentText.setTextSize(DensityUtils.getDefaultTextSize());
        longPicIcon = (TextView) itemView.findViewById(R.id.long_pic_icon);
        image = (YdSampledScaleImageView) itemView.findViewById(R.id.yd_network_imageview);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or non-Activity context, or one that is finishing, makes the tap do
                // nothing: the slide viewer does not open and no action is reported.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    SlideViewActivity.launchActivity(context, ((JokeCard) card).image, card, 0, 0, 34);
                    new UserActionReporter.ActionBuilder(3121)
                            .setPage(34)
                            .setCard(41)
                            .send();
                }
            }
        });
        DensityUtils.addFontSizeListener(this);
        onFontSizeChange();
    }

    public void bind(JokeCard jokeCard) {
        if (jokeCard == null) {
            return;
        }
        card = jokeCard;
        contentText.setText(EmotionManager.replaceEmotionText(jokeCard.summary, contentText.getTextSize()));

        String url = jokeCard.image;
        if (!TextUtils.isEmpty(url)) {
            image.setVisibility(View.VISIBLE);
            // The picture size is looked up by the first image URL, so the card is expected to
            // carry an entry in imageUrls with a matching size in pictureArrayMap.
            PictureSize size = jokeCard.pictureArrayMap.get(jokeCard.imageUrls.get(0));

            String imageUrl;
            String path;
            if (size.isNeedCut()) {
                longPicIcon.setVisibility(View.VISIBLE);

                // long pictures are shown as a square cut
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                // Display width minus 30dp of margin, in pixels; for example 1080px at density 3
                // gives 1080 - 90 = 990, so the view becomes 990 by 990.
                int width = (int) (metrics.widthPixels - (30 * metrics.density));

                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = width;
                params.width = width;
                image.setLayoutParams(params);

                imageUrl = ImageUrlUtil.getResizedUrl(url, size.width, size.height);
                path = CachePathUtil.getImageDir() + "/" + CachePathUtil.getFileName(imageUrl, 0, null);
            } else {
                longPicIcon.setVisibility(View.GONE);

                // Height over width of the source picture: a 600 by 400 picture gives 0.667, so a
                // 990px width yields a 660px height, with the int cast dropping any fraction.
                float needRatio = (float) size.height / size.width;

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                int width = (int) (metrics.widthPixels - (30 * metrics.density));

                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = (int) (width * needRatio);
                params.width = width;
                image.setLayoutParams(params);

                imageUrl = ImageUrlUtil.getResizedUrl(url, size.width, size.height);
                path = CachePathUtil.getImageDir() + "/" + CachePathUtil.getFileName(imageUrl, 0, null);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                FileDownloadEngine.Holder.getInstance().loadFile(new ImageRequestBuilder().setUrl(imageUrl).setSavePath(path).setCacheable(true).build(), new FileDownloadListener() {
                    @Override
                    public void onImageLoaded(String url, File result) {
                        // The picture is swapped in only when a file was actually produced;
                        // otherwise the view keeps whatever it showed before.
                        if (result != null && result.exists()) {
                            image.setImage(result.getAbsolutePath());
                        }
                    }
                });
            }
        } else {
            image.setVisibility(View.GONE);
            longPicIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until bind has stored a card, and openUrl also ignores an empty url.
        if (card != null) {
            openUrl(card.url);
        }
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("logmeta", card.log_meta);
            intent.putExtra("impid", card.impId);
            context.startActivity(intent);
        }

    }

    @Override
    public void onFontSizeChange() {
        // Zero means no base has been captured yet, so the dp size is read only on the first call
        // and every later change scales from that same base instead of from an already scaled
        // size.
        if (baseTextSize == 0) {
            baseTextSize = DensityUtil.pxToDp(contentText.getTextSize());
        }
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.scaleDpSize(baseTextSize));
    }
}

/*
 * One cell of a card's picture grid: a rounded, GIF-capable image with a text label in its corner.
 * initView inflates the layout once, guarded by initialized. Callers then set the image through
 * one of the two setItemImageData overloads and the label through setCornerIcon. The overload that
 * takes a size can start GIF playback when the device is on Wi-Fi and the image mode allows it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.NetworkUtil;
import unnamed.VipIconHelper;

public class JikePicItemView extends YdFrameLayout {
    private YdGifView gifView;
    private TextView cornerIconView;
    private boolean initialized;

    public JikePicItemView(Context context) {
        // Delegates to the two-argument constructor, which runs initView.
        this(context, null);
    }

    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikePicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The flag stops a second call from inflating the layout twice into this view.
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(context).inflate(R.layout.card_jike_pic_item, this);
            gifView = findViewById(R.id.jike_item_pic);
            gifView.init();
            cornerIconView = findViewById(R.id.jike_item_type);
            gifView.setRounded(true);
        }
    }

    /**
     * 设置左下角的标识符
     *
     * @param type 0 不显示 / 1 GIF / 2 长图
     */
    public void setCornerIcon(int type) {
        // Returns without effect if the label view was not found in the layout.
        if (cornerIconView == null) {
            return;
        }
        switch (type) {
            case 1:
                cornerIconView.setVisibility(VISIBLE);
                cornerIconView.setText("GIF");
                break;
            case 2:
                cornerIconView.setVisibility(VISIBLE);
                cornerIconView.setText("长图");
                break;
            case 0:
                cornerIconView.setVisibility(GONE);
                break;
            // Any other type value leaves the label exactly as it was.
            default:
                break;
        }
    }

    public void setCornerIcon(String text) {
        // A null or empty text hides the label; any other text is shown as given.
        if (TextUtils.isEmpty(text)) {
            cornerIconView.setVisibility(GONE);
        } else {
            cornerIconView.setVisibility(VISIBLE);
            cornerIconView.setText(text);
        }
    }

    public void setItemImageData(String url, int width, int height, boolean showCategory) {
        if (gifView == null || TextUtils.isEmpty(url)) {
            return;
        }
        gifView.setImageSize(width, height);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only URLs with the exact lowercase prefix "http:" go through buildImageUrl and load with
        // the flag true; all other URLs, including "https:", load with false.
        if (url.startsWith("http:")) {
            if (VipIconHelper.isImageUrl(url)) {
                // The custom size is set first because buildImageUrl is given
                // getCustomizedImageSize, which reads it back.
                gifView.getGifThumb().setCustomizedImageSize(width, height);
                url = VipIconHelper.buildImageUrl(url, true, null,
                        5,
                        gifView.getGifThumb().getCustomizedImageSize());
            }
            gifView.setUrl(url, 5, true);
        } else {
            gifView.setUrl(url, 5, false);
        }
        gifView.setGifFlag(showCategory);
        // Playback starts only when the GIF flag is set and isWifiLoadable returns true.
        if (showCategory && isWifiLoadable()) {
            gifView.play();
        }
    }

    public void setItemImageData(String url, boolean show) {
        if (gifView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Always uses a fixed 212 x 142 image size, and this overload never starts playback.
        gifView.setImageSize(212, 142);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);

        if (url.startsWith("http:")) {
            if (VipIconHelper.isImageUrl(url)) {
                url = VipIconHelper.buildImageUrl(url, true, null, 3);
            }
            gifView.setUrl(url, 5, true);
        } else {
            gifView.setUrl(url, 5, false);
        }
        gifView.setGifFlag(show);
    }

    public YdNetworkImageView getItemImageView() {
        return gifView.getGifThumb();
    }

    protected boolean isWifiLoadable() {
        // Example: network type "WIFI" with imageMode 1 returns true; network type "wifi" with
        // imageMode 2 returns false.
        return "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                && VipIconHelper.imageMode <= 1;
    }
}

/*
 * Static helpers shared by card views for images and GIFs. They load a card image with a video
 * placeholder for displayType 20 and decide whether the image area is hidden. They configure a
 * YdGifView and start it only when autoplay is allowed. They size grid images to a third of the
 * usable width of the screen's shorter side. The autoplay check reads the network type, a mobile
 * autoplay setting and VipIconHelper.imageMode each time it runs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.tools.StringUtil;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 卡片图片处理工具类
 * 
 * <p>封装卡片中图片加载、GIF播放、尺寸设置等通用逻辑。</p>
 */
public final class CardImageHelper {

    /**
     * 加载卡片图片（displayType为20时使用视频默认图）
     *
     * @param imageView 图片控件
     * @param card 卡片数据
     * @param imageUrl 图片URL
     * @param loadMode 图片加载模式
     */
    public static void loadCardImage(YdNetworkImageView imageView, Card card, String imageUrl, int loadMode) {
        // There are three outcomes: a URL shows the view and loads it, no URL with displayType 20
        // shows the local placeholder, and anything else hides the view; a null card only loses
        // the placeholder cases.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            if (card != null && card.displayType == 20) {
                // Set before setImageUrl, so the placeholder is registered before the load starts.
                imageView.setDefaultImageResId(R.drawable.list_video_empty);
            }
            imageView.setImageUrl(imageUrl, loadMode, false);
        } else if (card != null && card.displayType == 20) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.list_video_empty);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断图片模式是否开启且有有效URL
     *
     * @param card 卡片数据
     * @return 是否隐藏图片区域
     */
    public static boolean isImageHidden(Card card) {
        // The null check comes first, so the later card.image read never sees a null card.
        return card == null
                || TextUtils.isEmpty(card.image)
                || !VipIconHelper.isImageModeEnabled();
    }

    /**
     * 配置YdGifView控件（设置尺寸、缩放模式、URL，并按条件自动播放）
     *
     * @param gifView GIF视图控件
     * @param gifUrl GIF资源URL
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static void setupGifView(YdGifView gifView, String gifUrl, int width, int height) {
        gifView.setGifSize(width, height);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setGifScaleType(ImageView.ScaleType.CENTER_CROP);
        gifView.setUrl(gifUrl, 5, false);
        gifView.setShowGifIcon(false);
        gifView.setClickToPlay(false);

        // Checked once, here at setup; a later network change does not start or stop playback
        // through this method.
        if (isAutoPlayAllowed()) {
            gifView.startPlay();
        }

        YdNetworkImageView gifThumb = gifView.getGifThumb();
        // With a URL and a thumbnail view, the thumbnail loads the same URL at the target size and
        // the GIF image view is hidden.
        if (!StringUtil.isEmpty(gifUrl) && gifThumb != null) {
            gifThumb.setCustomizedImageSize(width, height);
            gifThumb.setImageUrl(gifUrl, 5, false);
            gifThumb.setVisibility(View.VISIBLE);
            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置三列网格图片尺寸（宽高比3:2）
     *
     * @param img0 图片控件
     * @param params 布局参数
     */
    public static void setGridImageSize(ImageView img0, ViewGroup.LayoutParams params) {
        int padding_left = (int) img0.getResources()
                .getDimension(com.wellatro.ad.R.dimen.news_list_padding_left_ns);
        // Three columns with two 3dp gaps inside the side padding; for example a shorter side of
        // 1080px, padding of 30px and 3dp as 9px give (1080 - 60 - 18) / 3 = 334.
        int width = (Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()) - padding_left * 2 - DensityUtil.dp2px(3f) * 2) / 3;
        // Integer math truncates, so 334 * 2 / 3 gives 222.
        int height = width * 2 / 3;
        params.width = width;
        params.height = height;
        img0.setLayoutParams(params);
    }

    /**
     * 按比例设置网格图片尺寸
     *
     * @param img0 图片控件
     * @param params 布局参数
     * @param ratio 高宽比
     */
    public static void setGridImageSizeByRatio(ImageView img0, ViewGroup.LayoutParams params, float ratio) {
        int padding_left = (int) img0.getResources()
                .getDimension(com.wellatro.ad.R.dimen.news_list_padding_left_ns);
        int width = (Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()) - padding_left * 2 - DensityUtil.dp2px(3f) * 2) / 3;
        // ratio is height over width; for example width 334 at ratio 1.5 gives 501, and the cast
        // drops any fraction.
        int height = (int)(width * ratio);
        params.width = width;
        params.height = height;
        img0.setLayoutParams(params);
    }

    /**
     * 判断是否满足自动播放条件（wifi/4g + 图片模式开启）
     *
     * @return true 表示可以自动播放
     */
    public static boolean isAutoPlayAllowed() {
        // For example "4g" with mobile autoplay off gives false, "wifi" with imageMode 2 gives
        // false, and any other network type gives false; the network type is read twice.
        return ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                || ("4g".equalsIgnoreCase(NetworkUtil.getNetworkType()) && MessageManager.getInstance().isMobileAutoPlayEnabled()))
                && VipIconHelper.imageMode <= 1;
    }
}

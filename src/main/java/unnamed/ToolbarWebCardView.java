/*
 * Drives a web-content toolbar whose title, back icon, address-bar background and ad logo follow a
 * ToolbarData item. bindItem is the entry point: it shows or hides the title, then either tints
 * the back icon and loads a background image or falls back to day/night theme colors, and finally
 * loads or clears the logo. Both images are looked up at a cache path derived from their URL and
 * downloaded to that same path only when the file is missing, then decoded from disk. Address-bar
 * show, hide and reset go to AnimationUtil, and taps on the more button are passed to the hosting
 * comment activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;

@NBSInstrumented
public class ToolbarWebCardView extends BaseToolbarPresenter {

    public static final String TAG = ToolbarWebCardView.class.getSimpleName();

    /**
     * Bar whose background is replaced by a downloaded image or theme color and which the
     * show/hide/reset methods animate.
     */
    private final YdRelativeLayout addressBar;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView adLogo;

    private final ImageView moreButton;

    @Override
    protected int getLayoutId() {
        return com.wellatro.news.R.layout.toolbar_content_view_web;
    }

    public ToolbarWebCardView(ContentBaseFragment contentFragment) {
        super(contentFragment);
        addressBar = (YdRelativeLayout) container.findViewById(R.id.addressBar);
        adLogo = (ImageView) container.findViewById(com.wellatro.news.R.id.adLogo);

        backButton = (ImageView) container.findViewById(com.wellatro.news.R.id.btnBack);
        titleView = (TextView) container.findViewById(com.wellatro.news.R.id.txtTitle);
        moreButton = (ImageView) container.findViewById(com.wellatro.news.R.id.more_button);
        // The layout may not contain a more button; without it no click listener is set here, and
        // onClick never matches it.
        if (moreButton != null) {
            // 添加点击事件
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void bindItem(ContentItem contentItem) {
        // Items of any other type are ignored, leaving every view as it was.
        if (contentItem instanceof ToolbarData) {
            ToolbarData toolbarCard = (ToolbarData) contentItem;
            if (!TextUtils.isEmpty(toolbarCard.title)) {
                titleView.setText(toolbarCard.title);
                titleView.setVisibility(View.VISIBLE);
                // Uses the same color resource that tints the back icon below; when there is no
                // background URL, applyNightModeTheme later overwrites this color.
                int pureWhite = titleView.getResources().getColor(com.wellatro.news.R.color.panel_bg);
                titleView.setTextColor(pureWhite);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(toolbarCard.backgroundUrl)) {
                // mutate() gives this icon its own drawable state, so the tint does not spread to
                // other views sharing the same drawable.
                Drawable mutatedBack = backButton.getDrawable().mutate();
                Drawable tintedBack = DrawableTintUtil.tint(mutatedBack,
                        backButton.getResources().getColorStateList(com.wellatro.news.R.color.panel_bg));
                backButton.setImageDrawable(tintedBack);
                loadBackground(toolbarCard.backgroundUrl);
            } else {
                // Besides setting theme colors, this resets the back icon and hides the logo,
                // which is why the logo step must come after it.
                applyNightModeTheme();
            }

            // Runs last so a logo URL makes the logo visible again even after the theme fallback
            // hid it.
            if (!TextUtils.isEmpty(toolbarCard.logoUrl)) {
                adLogo.setVisibility(View.VISIBLE);
                loadAdLogo(toolbarCard.logoUrl);
            } else {
                // Clears the old image as well as hiding it, so a view bound to an earlier item
                // does not keep its logo.
                adLogo.setImageDrawable(null);
                adLogo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAddressBar() {
        AnimationUtil.animateIn(addressBar);
    }

    @Override
    public void hideAddressBar() {
        AnimationUtil.animateOut(addressBar);
    }

    @Override
    public void resetAddressBar() {
        AnimationUtil.hideWithoutAnimation(addressBar);
    }

    private void loadAdLogo(final String url) {
        // The path depends only on the URL, so the download target and later cache lookups for the
        // same URL point at one file.
        final String path = CachePathUtil.getCachePath(url, 0, null);
        final File file = new File(path);
        // A cached file skips the network and is applied at once.
        if (file.exists()) {
            applyLogoDrawable(path);
        } else {
            ImageDownloader.download(url, path, new ImageLoadCallback() {
                @Override
                public void onDownloadSuccess(String downloadUrl, File file) {
                    super.onDownloadSuccess(downloadUrl, file);
                    // Success is trusted only if the file is really on disk; otherwise the logo is
                    // hidden.
                    if (file.exists()) {
                        applyLogoDrawable(path);
                    } else {
                        adLogo.setVisibility(View.GONE);
                        LogWrapper.logDebug(TAG, "Download file error." + url);
                    }
                }

                @Override
                public void onDownloadFailed(String downloadUrl, String errorMsg) {
                    super.onDownloadFailed(downloadUrl, errorMsg);
                    LogWrapper.logDebug(TAG, "Download file error." + url);
                }
            });
        }
    }

    private void loadBackground(final String url) {
        final String path = CachePathUtil.getCachePath(url, 0, null);
        final File file = new File(path);
        if (file.exists()) {
            applyBackgroundDrawable(path);
        } else {
            ImageDownloader.download(url, path, new ImageLoadCallback() {
                @Override
                public void onDownloadSuccess(String downloadUrl, File file) {
                    super.onDownloadSuccess(downloadUrl, file);
                    if (file.exists()) {
                        applyBackgroundDrawable(path);
                    } else {
                        LogWrapper.logError(TAG, "Download file error." + url);
                        // With no background file, the bar returns to theme colors, which also
                        // hides the logo and resets the back icon.
                        applyNightModeTheme();
                    }
                }

                @Override
                public void onDownloadFailed(String downloadUrl, String errorMsg) {
                    // A failure only logs, so the back icon keeps its tint while the background is
                    // left unchanged.
                    super.onDownloadFailed(downloadUrl, errorMsg);
                    LogWrapper.logError(TAG, "Download file error." + url);
                }
            });
        }
    }

    /**
     * Decodes the cached logo and scales it by density squared over three; any throwable while
     * decoding or sizing is logged and the earlier image is kept.
     */
    private void applyLogoDrawable(final String path) {
        if (adLogo != null) {
            try {
                Drawable drawable = null;
                if (!TextUtils.isEmpty(path)) {
                    drawable = Drawable.createFromPath(path);

                    final float density = DensityUtil.getDensity();
                    // Example: density 3 gives ratio 1, so a 40px-high image gets 40 × 1 × 3 =
                    // 120px; density 2 gives ratio about 0.67 and 40 × 0.67 × 2 ≈ 53px.
                    final float ratio = density / 3;
                    ViewGroup.LayoutParams lp = adLogo.getLayoutParams();
                    lp.height = (int) (drawable.getIntrinsicHeight() * ratio * density);
                    lp.width = (int) (density * (ratio * drawable.getIntrinsicWidth()));
                    adLogo.setLayoutParams(lp);
                }
                // An empty path leaves drawable null, clearing the logo without touching its size.
                adLogo.setImageDrawable(drawable);
            } catch (Throwable e) {
                LogUtils.logThrowable(e);
                LogWrapper.logDebug(TAG, "Serious error occurred.");
            }
        }
    }

    private void applyBackgroundDrawable(final String path) {
        if (addressBar != null) {
            try {
                Drawable drawable = null;
                if (!TextUtils.isEmpty(path)) {
                    drawable = Drawable.createFromPath(path);
                }
                // setBackground exists from API 16; older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    addressBar.setBackground(drawable);
                } else {
                    addressBar.setBackgroundDrawable(drawable);
                }
                addressBar.setAttrFlags(1L);
            } catch (Throwable e) {
                LogUtils.logThrowable(e);
                LogWrapper.logDebug(TAG, "Serious error occurred.");
            }
        }
    }

    /**
     * Reads the night-mode flag at call time, so a later mode switch is not reflected until this
     * runs again.
     */
    private void applyNightModeTheme() {
        Resources resource = addressBar.getResources();
        int backgroundColor;
        int textColor;
        if (NightModeManager.getInstance().isNightMode()) {
            backgroundColor = resource.getColor(R.color.white_first_nt);
            textColor = resource.getColor(R.color.title_text_nt);
        } else {
            backgroundColor = resource.getColor(R.color.white_first);
            textColor = resource.getColor(R.color.title_text);
        }
        addressBar.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        adLogo.setVisibility(View.GONE);
        // Replaces the tinted back icon from bindItem with the plain black selector.
        backButton.setImageResource(R.drawable.selector_big_back_black_button);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, including the
        // superclass handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Only the more button gets extra handling; every click still goes through super.onClick
        // first.
        if (v == moreButton) {
            Context context = v.getContext();
            // Forwarded only when the view lives in a HipuBasedCommentActivity; in any other
            // context the tap does nothing more here.
            if (context instanceof HipuBasedCommentActivity) {
                HipuBasedCommentActivity commentActivity = (HipuBasedCommentActivity) context;
                commentActivity.onMoreClicked(v);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

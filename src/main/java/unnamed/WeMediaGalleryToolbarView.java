/*
 * Gallery toolbar for a media account that shows the account name, a round avatar with a VIP
 * corner tag and a subscribe button filled from a ChannelMediaItem. The subscribe button's
 * progress states follow the loading calls: start on showLoading, stop on success, complete on
 * failure. hideAddressBar swaps the header for the recommended pictures panel, saving four
 * visibilities that resetAddressBar restores; otherwise reset fades the address bar out. Tapping
 * the address bar opens the media's recommendation only while the user info is showing, after
 * setting the source tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.MainAndSubTextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;

/**
 * 头条号图集toolbar
 */
public class WeMediaGalleryToolbarView extends BaseToolbarPresenter implements
        YdProgressButton.OnButtonClickListener {

    /**
     * Saved visibilities by index: 0 back button, 1 user info, 2 subscribe button, 3 address bar.
     */
    private final int[] savedVisibility = new int[4];

    private final View addressBar;
    private final MainAndSubTextWithImageView userInfo;
    private final YdProgressButton subscribeButton;
    private final ImageView moreButton;
    private final View recommendedPics;

    private final YdRoundedImageView avatarImage;

    private boolean panelHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_content_view_picture_gallery;
    }

    public WeMediaGalleryToolbarView(ContentBaseFragment host) {
        super(host);
        container.setBackgroundColor(ResourceUtils.getColorById(R.color.picture_gallery_title_background));
        container.setStyle(1L);
        StatusBarUtil.setupStatusBar(host.getActivity());

        addressBar = container.findViewById(com.wellatro.ad.R.id.addressBar);
        userInfo = container.findViewById(R.id.user_info);
        subscribeButton = container.findViewById(R.id.subscribeBtn);
        moreButton = container.findViewById(R.id.more_button);
        recommendedPics = container.findViewById(R.id.recommendedPics);

        // The avatar view is created in code and handed to userInfo, so bindItem loads the picture
        // into this field rather than into a view from the layout.
        avatarImage = new YdRoundedImageView(host.getActivity());
        avatarImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
        avatarImage.setOval(true);
        avatarImage.setBorderColor(ResourceUtils.getColorById(com.wellatro.ad.R.color.gray_404040));
        userInfo.setImageView(avatarImage);
        userInfo.getMainTextView().setTypeface(Typeface.DEFAULT_BOLD);

        // Both start invisible so nothing shows before bindItem supplies data, while INVISIBLE
        // still keeps their space in the layout.
        userInfo.setVisibility(View.INVISIBLE);
        subscribeButton.setVisibility(View.INVISIBLE);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        addressBar.setOnClickListener(this);
        // This class is the subscribe button's listener: a tap in the unselected state calls
        // controller.onContentClicked, and the selected state does nothing.
        subscribeButton.setOnButtonClickListener(this);
    }

    @Override
    public void bindItem(ContentItem item) {
        ChannelMediaItem mediaItem = item instanceof ChannelMediaItem ? (ChannelMediaItem) item : null;
        if (mediaItem != null) {
            String name = mediaItem.mediaName;
            // An empty or null name hides the user info, which also makes onClick ignore address
            // bar taps.
            if (!TextUtils.isEmpty(name)) {
                userInfo.setMainText(name);
                userInfo.setVisibility(View.VISIBLE);
            } else {
                userInfo.setVisibility(View.INVISIBLE);
            }
            avatarImage.setImageUrl(mediaItem.picUrl, 4, true);
            userInfo.getImageCornerTagView().setImageResource(VipIconHelper.getVipRoundSmall(mediaItem.plusV));
            updateSubscribe(mediaItem);
        } else {
            // Any other item type, including null, hides both the user info and the subscribe
            // button.
            userInfo.setVisibility(View.INVISIBLE);
            subscribeButton.setVisibility(View.INVISIBLE);
        }
    }

    private void updateSubscribe(ChannelMediaItem item) {
        // Selection mirrors item.subscribed, and the button becomes visible only once an item has
        // been bound.
        if (item != null) {
            if (item.subscribed) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
            subscribeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public void showLoading() {
        subscribeButton.start();
    }

    @Override
    public void onActionSuccess() {
        subscribeButton.stop();
    }

    @Override
    public void onActionFailed() {
        subscribeButton.complete();
    }

    @Override
    public void showAddressBar() {
        AnimationUtil.showAnimated(addressBar, 300, null, AnimationUtil.InterpolatorType.NONE);
    }

    @Override
    public void hideAddressBar() {
        // A second call before resetAddressBar would save the GONE and VISIBLE values set here, so
        // reset could not bring the header back.
        savedVisibility[0] = backButton.getVisibility();
        backButton.setVisibility(View.GONE);

        savedVisibility[1] = userInfo.getVisibility();
        userInfo.setVisibility(View.GONE);

        savedVisibility[2] = subscribeButton.getVisibility();
        subscribeButton.setVisibility(View.GONE);

        savedVisibility[3] = addressBar.getVisibility();
        addressBar.setVisibility(View.VISIBLE);

        panelHidden = true;
        recommendedPics.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetAddressBar() {
        if (panelHidden) {
            backButton.setVisibility(savedVisibility[0]);
            userInfo.setVisibility(savedVisibility[1]);
            subscribeButton.setVisibility(savedVisibility[2]);
            addressBar.setVisibility(savedVisibility[3]);
            panelHidden = false;
        } else {
            AnimationUtil.hideAnimated(addressBar, 300, null, AnimationUtil.InterpolatorType.NONE);
        }
        recommendedPics.setVisibility(View.GONE);
    }

    @Override
    public void onClickInSelectedState(View view) {

    }

    @Override
    public void onClickInUnSelectedState(View view) {
        controller.onContentClicked();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == addressBar) {
            // Taps are ignored while the user info is invisible or gone, that is before a name is
            // bound or while the pictures panel replaces the header.
            if (userInfo.getVisibility() == View.VISIBLE) {
                // The source is cleared and then set to search_doc_wemedia before onTopRecClicked
                // runs.
                AppInfoManager.getInstance().clearSource();
                AppInfoManager.getInstance().setSource("search_doc_wemedia");
                controller.onTopRecClicked();
            }
        } else if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        }
    }
}

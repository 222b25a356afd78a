/*
 * Article toolbar for a media account: a header with round avatar, name, VIP corner tag and a
 * subscribe button, all filled from a ChannelMediaItem. Subscribe taps go to the shared
 * controller, follow when selected and content when not, and the button's progress animation
 * tracks the loading calls. The address bar animates in, out and back through AnimationUtil, and a
 * tap on it tags the source before opening the media's recommendation. Resource ids come from two
 * R classes: the imported com.wellatro.ad.R for the address bar and the fully qualified
 * com.wellatro.news.R for the rest.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.MainAndSubTextWithImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;

/**
 * We Media 样式（头部用户信息+关注样式）
 */
public class WeMediaToolbarView extends BaseToolbarPresenter  {
    private final View addressBar;
    private final MainAndSubTextWithImageView userInfo;
    private final YdProgressButton subscribeButton;
    private final ImageView moreButton;
    private final YdRoundedImageView avatarImage;

    @Override
    protected int getLayoutId() {
        return com.wellatro.news.R.layout.toolbar_content_view_news_wemedia;
    }

    public WeMediaToolbarView(ContentBaseFragment host) {
        super(host);
        addressBar = container.findViewById(R.id.addressBar);
        userInfo = container.findViewById(com.wellatro.news.R.id.user_info);
        subscribeButton = container.findViewById(com.wellatro.news.R.id.subscribeBtn);
        moreButton = container.findViewById(com.wellatro.news.R.id.more_button);

        avatarImage = new YdRoundedImageView(host.getActivity());
        avatarImage.setOval(true);
        avatarImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
        userInfo.setImageView(avatarImage);
        userInfo.getMainTextView().setTypeface(Typeface.DEFAULT_BOLD);

        addressBar.setOnClickListener(this);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        // Selected state sends onFollowClicked and unselected sends onContentClicked; which one
        // fires depends on the setSelected calls in updateSubscribe and onVisibilityChanged.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {

            @Override
            public void onClickInSelectedState(View view) {
                controller.onFollowClicked();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                controller.onContentClicked();
            }
        });

        // bindItem and updateSubscribe never change these two visibilities; only the address bar
        // is made visible there.
        userInfo.setVisibility(View.INVISIBLE);
        subscribeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindItem(ContentItem item) {
        ChannelMediaItem mediaItem = item instanceof ChannelMediaItem ? (ChannelMediaItem) item : null;
        // A null or non-ChannelMediaItem item leaves the header as it was.
        if (mediaItem != null) {
            addressBar.setVisibility(View.VISIBLE);
            avatarImage.setImageUrl(mediaItem.picUrl, 4, true);
            // The media name goes through TextWidthUtils.truncate with a limit of 7 before display.
            userInfo.setMainText(TextWidthUtils.truncate(mediaItem.mediaName, 7));
            userInfo.getImageCornerTagView().setImageResource(VipIconHelper.getVipRoundSmall(mediaItem.plusV));
            updateSubscribe(mediaItem);
        }
    }

    /**
     * Sets only the selection state, which picks the branch of the subscribe listener above.
     */
    private void updateSubscribe(ChannelMediaItem item) {
        if (item != null) {
            if (item.subscribed) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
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
        AnimationUtil.animateIn(addressBar);
    }

    @Override
    public void hideAddressBar() {
        AnimationUtil.animateOut(addressBar);
    }

    @Override
    public void resetAddressBar() {
        AnimationUtil.resetView(addressBar);
    }

    @Override
    public void onVisibilityChanged(boolean isSelected) {
        // The argument overrides the subscribed state that updateSubscribe set, and both header
        // views are reset through AnimationUtil.
        subscribeButton.setSelected(isSelected);
        AnimationUtil.resetView(userInfo);
        AnimationUtil.resetView(subscribeButton);
    }

    @Override
    public void release() {
        AnimationUtil.animateIn(userInfo);
        AnimationUtil.animateIn(subscribeButton);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Unlike the gallery toolbar, this address bar tap does not depend on the user info being
        // visible.
        if (view == addressBar) {
            AppInfoManager.getInstance().clearSource();
            AppInfoManager.getInstance().setSource("search_doc_wemedia");
            controller.onTopRecClicked();
        } else if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        }
    }
}

/*
 * Picture-gallery toolbar that tints the base container, sets up the status bar and keeps the user
 * info and subscribe button invisible. Hiding the address bar does not animate it out: the back
 * button and address bar visibilities go into savedVisibility, the back button is hidden, the
 * address bar forced visible and the recommended pictures panel shown. resetAddressBar restores
 * the saved values if that happened, otherwise fades the address bar out with a duration argument
 * of 300, and hides the panel in both cases.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;

public class PictureGalleryToolbarView extends BaseToolbarPresenter implements
        YdProgressButton.OnButtonClickListener {

    /**
     * Index 0 holds the back button's visibility and index 1 the address bar's, as captured by
     * hideAddressBar.
     */
    private final int[] savedVisibility = new int[2];

    private final View addressBar;
    private final ImageView moreButton;
    private final View recommendedPics;

    /**
     * True from hideAddressBar until the next resetAddressBar; it decides whether reset restores
     * savedVisibility or animates.
     */
    private boolean panelHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_content_view_picture_gallery;
    }

    public PictureGalleryToolbarView(ContentBaseFragment host) {
        super(host);
        container.setBackgroundColor(ResourceUtils.getColorById(R.color.picture_gallery_title_background));
        container.setStyle(1L);
        StatusBarUtil.setupStatusBar(host.getActivity());

        addressBar = container.findViewById(com.wellatro.ad.R.id.addressBar);

        container.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
        container.findViewById(R.id.subscribeBtn).setVisibility(View.INVISIBLE);

        moreButton = container.findViewById(R.id.more_button);
        recommendedPics = container.findViewById(R.id.recommendedPics);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void showAddressBar() {
        AnimationUtil.showAnimated(addressBar, 300, null, AnimationUtil.InterpolatorType.NONE);
    }

    @Override
    public void hideAddressBar() {
        // A second call before resetAddressBar would save the GONE and VISIBLE values set here, so
        // reset could no longer bring back the earlier states.
        savedVisibility[0] = backButton.getVisibility();
        backButton.setVisibility(View.GONE);

        savedVisibility[1] = addressBar.getVisibility();
        addressBar.setVisibility(View.VISIBLE);

        panelHidden = true;
        recommendedPics.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetAddressBar() {
        if (panelHidden) {
            backButton.setVisibility(savedVisibility[0]);
            addressBar.setVisibility(savedVisibility[1]);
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

    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first, then the more button is routed to the comment activity.
        super.onClick(view);
        if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        }
    }
}

/*
 * Toolbar showing a title and a network image taken from a TitleImageData item, with a more button
 * routed to the hosting comment activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class TitleToolbarView extends BaseToolbarPresenter {
    private final TextView titleView;
    private final ImageView moreButton;
    private final YdNetworkImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_content_view_duanneirong;
    }

    public TitleToolbarView(ContentBaseFragment host) {
        super(host);
        titleView = container.findViewById(R.id.txtTitle);
        moreButton = container.findViewById(R.id.more_button);
        imageView = container.findViewById(com.wellatro.core.R.id.image);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void bindItem(ContentItem item) {
        // The cast throws ClassCastException for any other item type; a null item passes the cast
        // and is skipped by the check below.
        TitleImageData data = (TitleImageData) item;
        if (data != null) {
            String title = data.getTitle();
            String url = data.getImageUrl();
            titleView.setText(title);
            imageView.setImageUrl(url, 3, false);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Buttons are matched by resource id here, so other ids fall through after super.onClick
        // has handled them.
        switch (view.getId()) {
            case R.id.more_button:
                Context context = view.getContext();
                if (context instanceof HipuBasedCommentActivity) {
                    ((HipuBasedCommentActivity) context).onMoreClicked(view);
                }
                break;
        }
    }
}

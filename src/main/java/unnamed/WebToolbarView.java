/*
 * Toolbar for embedded web content that shows a title from a ToastTextItem and routes the more
 * button to the hosting comment activity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

/**
 * 内嵌web的toolbar样式
 */
public class WebToolbarView extends BaseToolbarPresenter {
    private final TextView titleView;
    private final ImageView moreButton;

    @Override
    protected int getLayoutId() {
        return R.layout.toolbar_content_view_web;
    }

    public WebToolbarView(ContentBaseFragment host) {
        super(host);
        titleView = container.findViewById(R.id.txtTitle);
        moreButton = container.findViewById(R.id.more_button);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void bindItem(ContentItem item) {
        // Items of any other type, including null, leave the title as it was.
        if (item instanceof ToastTextItem) {
            ToastTextItem textItem = (ToastTextItem) item;
            // Empty or null text hides the title with GONE so it takes no space; non-empty text is
            // set and shown.
            if (TextUtils.isEmpty(textItem.text)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(textItem.text);
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == moreButton) {
            Context context = view.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(view);
            }
        }
    }
}

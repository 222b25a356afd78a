/*
 * Fills the news toolbar layout with a progress bar, reminder text, more button and address bar,
 * and drives them from toolbar callbacks. The progress bar is shown by showLoading and hidden on
 * both success and failure; reminder text appears only when a ReminderItem with text is bound.
 * Clicks go to the base class first, so the back button still works, and the more button is then
 * handed to the hosting comment activity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;

@NBSInstrumented
public class NewsToolbarPresenter extends BaseToolbarPresenter {
    private final View addressBar;
    private final ProgressBar progressBar;
    private final TextView remindText;
    private final ImageView moreButton;


    @Override
    protected int getLayoutId() {
        return com.wellatro.news.R.layout.toolbar_content_view_news_with_bubble;
    }

    /**
     * Views are looked up after super has inflated the layout; each may be null, as when the base
     * constructor skipped inflation, hence the null checks.
     */
    public NewsToolbarPresenter(ContentBaseFragment host) {
        super(host);
        addressBar = container.findViewById(R.id.addressBar);
        progressBar = (ProgressBar) container.findViewById(R.id.progress);
        remindText = (TextView) container.findViewById(com.wellatro.news.R.id.remind_txt);
        moreButton = (ImageView) container.findViewById(com.wellatro.news.R.id.more_button);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        if (remindText != null) {
            // Starts hidden until a ReminderItem with text is bound.
            remindText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(ContentItem item) {
        // Other item types are ignored, so a follow result rebinding a NewsItem leaves the
        // reminder as it is.
        if (item instanceof ReminderItem) {
            ReminderItem reminderItem = (ReminderItem) item;
            if (remindText != null) {
                if (!TextUtils.isEmpty(reminderItem.text)) {
                    remindText.setText(reminderItem.text);
                    remindText.setVisibility(View.VISIBLE);
                } else {
                    remindText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActionSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActionFailed() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAddressBar() {
        AnimationUtil.hideView(addressBar);
    }

    @Override
    public void showAddressBar() {
        AnimationUtil.showView(addressBar);
    }

    @Override
    public void resetAddressBar() {
        AnimationUtil.resetView(addressBar);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == moreButton) {
            Context context = v.getContext();
            // Only an activity of that type handles the more action; any other context ignores the
            // click.
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(v);
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

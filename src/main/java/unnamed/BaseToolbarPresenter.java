/*
 * Builds a toolbar inside the host fragment's address-bar container and routes its back button to
 * the host. The constructor clears the container, inflates the subclass layout into it and wires
 * the back button, so a subclass can look up its own views in container only after super returns.
 * Every other ToolbarController callback is a no-op here and isLoading reports false, so a
 * subclass overrides only the states it shows; setController just stores the
 * CardChannelController.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

@NBSInstrumented
public abstract class BaseToolbarPresenter implements View.OnClickListener, ToolbarController {
    protected final ContentBaseFragment host;
    protected final YdFrameLayout container;
    protected CardChannelController controller;
    protected View backButton;

    protected BaseToolbarPresenter(ContentBaseFragment host) {
        this.host = host;
        this.container = host.getAddressBar();
        // Clearing first drops any views a previous presenter left in the shared container.
        container.removeAllViews();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            Context context = host.getActivity();
            // When the fragment is detached, the container's own context is used instead; if that
            // is a finishing activity the constructor returns before inflating and before the
            // back-button lookup, leaving backButton null and the container empty.
            if (context == null) {
                context = container.getContext();
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
            }
            LayoutInflater.from(context).inflate(layoutId, container, true);
        }
        backButton = container.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void setController(CardChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void bindItem(ContentItem item) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onActionSuccess() {

    }

    @Override
    public void onActionFailed() {

    }

    @Override
    public void hideAddressBar() {

    }

    @Override
    public void showAddressBar() {

    }

    @Override
    public void resetAddressBar() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btnBack:
                host.onBackClicked(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

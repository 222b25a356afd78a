/*
 * Footer row of the message list that either offers to load older messages or says there are none.
 * Its `Boolean` payload decides both the hint text and whether the row can be clicked. A click is
 * passed to `LoadHistoryListener.onLoadHistory` on the host.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

public class LoadHistoryViewHolder extends BaseViewHolder3<LoadHistoryViewHolder.LoadHistoryListener, Boolean> {

    private TextView hintText;

    /**
     * Guards `initView` so that the hint view is looked up at most once, even if the method is
     * called again.
     */
    private boolean initialized;

    public LoadHistoryViewHolder(LoadHistoryListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_load_history_item, parent);
        initView();
    }

    private void initView() {
        if (!initialized) {
            initialized = true;
            hintText = (TextView) findView(R.id.more_hint);
        }
    }

    @Override
    public void bind(Boolean canLoadHistory) {
        super.bind(canLoadHistory);
        // `true` shows the "load history" string and `false` shows the "no more history" string. A
        // null `Boolean` would fail when it is unboxed here.
        hintText.setText(canLoadHistory ? rootView.getResources().getString(R.string.message_load_history)
                : rootView.getResources().getString(R.string.message_no_more_history));
        // The click listener is installed or removed on every bind, because a recycled holder that
        // was clickable must stop being clickable when history runs out.
        if (canLoadHistory) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (host != null) {
                        host.onLoadHistory();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            rootView.setOnClickListener(null);
        }
    }

    public interface LoadHistoryListener {
        void onLoadHistory();
    }
}

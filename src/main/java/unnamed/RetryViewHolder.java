/*
 * Shows a retry row whose only behavior is its click: a tap on the whole item view asks the
 * listener to show loading, then asks the presenter to retry, and either call is skipped when that
 * object has not been set. Binding data does nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Retry item.
 *
 */
public class RetryViewHolder extends VineBaseViewHolder {

    public RetryViewHolder(View view) {
        super(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.showLoading();
                }
                if (actionListener != null) {
                    actionListener.retry();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bind(Object data) {
    }
}

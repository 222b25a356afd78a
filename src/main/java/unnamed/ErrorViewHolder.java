/*
 * Row for a failed comment load, with an image, a message, a refresh button and a tappable tip
 * area. Callers change the text, image and refresh visibility through setters. setListener decides
 * whether tapping the tip is handled at all.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class ErrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Called with false when the tip area is tapped.
     */
    public SettingToggleListener listener;
    private final ImageView emptyImageView;
    private final TextView emptyTextView;
    private final TextView refreshButton;

    public ErrorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view_error, parent, false));
        emptyImageView = itemView.findViewById(R.id.imgEmpty);
        emptyTextView = itemView.findViewById(R.id.txtEmpty);
        refreshButton = itemView.findViewById(R.id.refresh);
    }

    /**
     * With backEnabled false the tip's click listener is removed, so taps do nothing.
     */
    public void setListener(SettingToggleListener listener, boolean backEnabled) {
        this.listener = listener;
        View errorView = itemView.findViewById(R.id.emptyTip);
        if (backEnabled) {
            errorView.setOnClickListener(this);
        } else {
            errorView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Runs only when setListener attached this handler, and then uses the listener passed to
        // that call.
        listener.onNightModeChanged(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setEmptyText(CharSequence text) {
        emptyTextView.setText(text);
    }

    public void setEmptyImage(@DrawableRes int resourceId) {
        // The drawable is loaded through ResourceUtils rather than set by id.
        emptyImageView.setImageDrawable(ResourceUtils.getDrawableById(resourceId));
    }

    public void setRefreshVisible(boolean enable) {
        refreshButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}

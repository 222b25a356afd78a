/*
 * Renders the footer row of a comment list in one of two states chosen by bind: a tappable prompt
 * for more comments, or a loading message with a visible progress bar. All actions go out through
 * the SettingToggleListener passed to bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.ad.R;

public class CommentLoadingViewHolder extends RecyclerView.ViewHolder {
    private final ProgressBar progressBar;
    private final TextView messageText;

    public CommentLoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.wellatro.news.R.layout.comment_view_comment_loading, parent, false));
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        this.messageText = (TextView) itemView.findViewById(com.wellatro.news.R.id.messageTxt);
    }

    /**
     * Any state other than 1 is treated as loading. Binding in that state calls
     * onSyncChanged(false) at once, and removing the click listener stops a handler left from an
     * earlier state-1 bind from firing.
     */
    public void bind(final SettingToggleListener listener, int state) {
        if (state == 1) {
            messageText.setText(itemView.getResources().getString(com.wellatro.news.R.string.more_comments));
            progressBar.setVisibility(View.GONE);

            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAutoBrightnessChanged(false);
                }
            });
        } else {
            messageText.setText(itemView.getResources().getString(com.wellatro.news.R.string.comment_loading));
            progressBar.setVisibility(View.VISIBLE);

            listener.onSyncChanged(false);
            messageText.setOnClickListener(null);
        }
    }
}

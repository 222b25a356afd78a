/*
 * Holds one TextView that bind fills with a section number.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellatro.news.ui.content.video.VideoImmerseContract;

/**
 * A section header of the immersive video list: it shows the section's number.
 */
public class VideoSectionHolder extends RecyclerView.ViewHolder {
    private final TextView textView;
    private VideoImmerseContract.Presenter presenter;

    public VideoSectionHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }

    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void bind(Integer section, int position) {
        // A null section writes empty text, so a reused holder does not keep the number of the
        // section it showed before.
        textView.setText(section == null ? "" : String.valueOf(section));
    }
}

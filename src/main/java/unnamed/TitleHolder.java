/*
 * Holds the single TextView of a title row; bind shows the given title text, and the position it
 * is passed does not change anything.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * The title row of the immersive video list.
 */
public class TitleHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public TitleHolder(TextView titleView) {
        super(titleView);
        this.titleView = titleView;
    }

    public void bind(String title, int position) {
        titleView.setText(title);
    }
}

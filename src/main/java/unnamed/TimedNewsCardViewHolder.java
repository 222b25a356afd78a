/*
 * Adds a date label to the thumbnail news row.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.nightmode.widget.YdTextView;

public class TimedNewsCardViewHolder extends NewsCardViewHolder3 {
    private YdTextView timeView;

    public TimedNewsCardViewHolder(View rootView) {
        super(rootView);
        timeView = (YdTextView)rootView.findViewById(R.id.time);
    }

    @Override
    void bindExtra() {
        // The parent's image and tag binding runs first, then the date text is set.
        super.bindExtra();

        timeView.setText(TimeUtils.formatDate(card.date,
                timeView.getContext(),
                GlobalDataCache.getInstance().timestamp));
    }

}

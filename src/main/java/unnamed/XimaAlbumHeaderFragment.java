/*
 * Shows an album's cover, title and summary at the top of its page. onCreateView looks up the four
 * views, then applies the album detail stored under "event" in the arguments, if there is one.
 * Later details arrive through updateAlbumData, which writes only into views that already exist.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The header of an album page: cover, title and summary of the album detail handed in its
 * arguments ("event") or later through updateAlbumData.
 */
public class XimaAlbumHeaderFragment extends BaseFragment2 {
    protected YdNetworkImageView coverView;
    protected TextView titleView;
    protected TextView summaryView;
    /**
     * Found in onCreateView but never written in this class; subclasses can fill it.
     */
    protected TextView priceView;

    public static XimaAlbumHeaderFragment newInstance(Bundle args) {
        XimaAlbumHeaderFragment fragment = new XimaAlbumHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container, R.layout.fragment_xima_album_header);
        coverView = (YdNetworkImageView) view.findViewById(R.id.album_cover);
        titleView = (TextView) view.findViewById(R.id.album_title);
        summaryView = (TextView) view.findViewById(R.id.album_summary);
        priceView = (TextView) view.findViewById(R.id.album_price);
        // With no arguments or no "event" entry, the views keep what the layout gives them until
        // updateAlbumData is called.
        if (getArguments() != null) {
            XimaAlbumDetailGetDataEvent event = (XimaAlbumDetailGetDataEvent) getArguments().getSerializable("event");
            if (event != null) {
                updateAlbumData(event);
            }
        }
        return view;
    }

    /** Shows the album; before the view exists the arguments' album is shown when it is made. */
    public void updateAlbumData(XimaAlbumDetailGetDataEvent event) {
        // All four views are set together in onCreateView, so a null title view means there is no
        // view yet. The event is then dropped, and onCreateView later shows only the arguments'
        // event, not this one.
        if (titleView == null) {
            return;
        }
        coverView.setImageUrl(event.coverImage, 5, false);
        titleView.setText(event.title);
        summaryView.setText(event.summary);
    }
}

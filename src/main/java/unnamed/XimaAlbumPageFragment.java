/*
 * Builds either an introduction page (padded text in a scroll view) or a track list, chosen by the
 * "page" argument. On every view creation it loads the album named by the parent fragment's
 * arguments. When the load succeeds, showAlbum keeps the album and fills whichever view this page
 * has. On the introduction page it also posts the album as an event on the default EventBus. Rows
 * of the track list map by position into tracks, and a tap plays the album starting at that track.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.report.MediaReportElement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A page of an album's pager: its introduction ("intro") or its tracks ("tracks"), for the album
 * its pager was opened with ("album_id", the doc id; "ctype"; "paid"). The album detail is loaded
 * through {@link FloatWindowManager#loadAlbum}; the introduction page also tells the album page
 * what it loaded (XimaAlbumDetailGetDataEvent). A tap on a track plays the album from it.
 */
public class XimaAlbumPageFragment extends BaseFragment2 {
    private TextView introView;
    private ArrayAdapter<String> trackAdapter;
    /**
     * Parallel to trackAdapter: entry i here is the track whose title is row i, because showAlbum
     * clears and fills both together, in the same order.
     */
    private final List<AlbumBean.Tracks> tracks = new ArrayList<>();
    /**
     * Set by showAlbum before any track row exists, so playTrack can rely on it once a row is
     * tapped.
     */
    private AlbumBean album;
    private MediaReportElement reportElement;

    public static XimaAlbumPageFragment newInstance(boolean intro, MediaReportElement reportElement) {
        XimaAlbumPageFragment fragment = new XimaAlbumPageFragment();
        Bundle args = new Bundle();
        args.putString("page", intro ? "intro" : "tracks");
        args.putSerializable("media_report_element", reportElement);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        reportElement = (MediaReportElement) getArguments().getSerializable("media_report_element");
        View view;
        // Any value other than "intro", including a missing one, gives the track list.
        if ("intro".equals(getArguments().getString("page"))) {
            ScrollView scrollView = new ScrollView(inflater.getContext());
            introView = new TextView(inflater.getContext());
            int padding = DensityUtil.dipToPx(15);
            introView.setPadding(padding, padding, padding, padding);
            scrollView.addView(introView);
            view = scrollView;
        } else {
            ListView listView = new ListView(inflater.getContext());
            trackAdapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    View row = super.getView(position, convertView, parent);
                    row.setOnClickListener(v -> playTrack(tracks.get(position)));
                    return row;
                }
            };
            listView.setAdapter(trackAdapter);
            view = listView;
        }
        // Each page calls this on its own, so an introduction page and a track page of one album
        // send two separate loads.
        loadAlbum();
        return view;
    }

    private void loadAlbum() {
        // The album id, type and paid flag come from the parent's arguments. Without a parent or
        // its arguments, nothing loads and the page stays empty.
        Bundle albumArgs = getParentFragment() != null ? getParentFragment().getArguments() : null;
        if (albumArgs == null) {
            return;
        }
        final String docId = albumArgs.getString("album_id");
        FloatWindowManager.getInstance().loadAlbum(docId, albumArgs.getString("ctype"), null,
                albumArgs.getBoolean("paid"), 0L, 0, reportElement, new FloatWindowManager.AlbumCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, AlbumBean albumBean) {
                        // isAdded drops a result that arrives after the fragment has left its
                        // activity. Failures (a nonzero code) and null albums are ignored, leaving
                        // the page as it was.
                        if (errorCode == 0 && albumBean != null && isAdded()) {
                            showAlbum(albumBean);
                        }
                    }
                });
    }

    private void showAlbum(AlbumBean albumBean) {
        album = albumBean;
        // Only one of introView and trackAdapter is non-null, depending on the page type chosen in
        // onCreateView, so only the introduction page posts the event.
        if (introView != null) {
            introView.setText(albumBean.getSummary());
            EventBus.getDefault().post(toEvent(albumBean));
        }
        if (trackAdapter != null) {
            // Clearing both first keeps them the same length when a later load replaces the album;
            // null tracks leave both empty.
            tracks.clear();
            trackAdapter.clear();
            if (albumBean.getTracks() != null) {
                for (AlbumBean.Tracks track : albumBean.getTracks()) {
                    tracks.add(track);
                    trackAdapter.add(track.getTrack_title());
                }
            }
        }
    }

    private void playTrack(AlbumBean.Tracks track) {
        FloatWindowManager.getInstance().playAlbum(getActivity(), true, album.getId(), album.isIs_paid(),
                track.getId(), track.getOrder_num(), 1, album.getDocid(), "album", null, reportElement);
    }

    /** The album page's view of the loaded album. */
    private static XimaAlbumDetailGetDataEvent toEvent(AlbumBean album) {
        XimaAlbumDetailGetDataEvent event = new XimaAlbumDetailGetDataEvent();
        event.albumId = String.valueOf(album.getId());
        event.docId = album.getDocid();
        event.title = album.getTitle();
        event.summary = album.getSummary();
        event.coverImage = album.getImage();
        event.source = album.getSource();
        event.trackCount = album.getTracks() != null ? album.getTracks().size() : 0;
        event.isPaid = album.isIs_paid();
        event.removed = album.isRemoved();
        // Price type and price come from the first price entry only; with no entries, both keep
        // the event's defaults.
        if (album.getPrice_type_info() != null && !album.getPrice_type_info().isEmpty()) {
            event.priceType = album.getPrice_type_info().get(0).getPrice_type();
            event.price = album.getPrice_type_info().get(0).getDiscounted_price();
        }
        return event;
    }
}

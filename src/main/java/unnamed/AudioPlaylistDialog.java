/*
 * Shows the titles of the tracks in FloatWindowManager's play list as a bottom sheet, one row per
 * track, with a finish button that closes it. Builder gathers the album id, paid flag, doc id and
 * report element into one Bundle, and newInstance sets that Bundle as the fragment's arguments.
 * The rows come from the play list as it stands when the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.nightmode.widget.YdTextView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * The bottom sheet listing the tracks of the play list of an album.
 */
public class AudioPlaylistDialog extends BaseBottomSheetDialogFragment {

    public static AudioPlaylistDialog newInstance(Builder builder) {
        AudioPlaylistDialog dialog = new AudioPlaylistDialog();
        // The builder's own Bundle becomes the arguments, so every setter called before this point
        // is carried by the fragment.
        dialog.setArguments(builder.args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_tempo_bottom_dlg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.tempoGroup);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the list it is handed here, so its rows reflect that list and not a
        // later one.
        list.setAdapter(new TrackAdapter(FloatWindowManager.getInstance().getPlayList()));
        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // dismiss runs between the instrumentation's enter and exit calls, so the tracked
                // click covers the close.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A plain row adapter: the number of rows is the list's size and each row shows one track's
     * title.
     */
    private static class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Track> tracks;

        TrackAdapter(List<Track> tracks) {
            this.tracks = tracks;
        }

        @Override
        public int getItemCount() {
            return tracks.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_tempo_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed; it
            // holds no view fields because each bind looks the title view up again.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            YdTextView title = holder.itemView.findViewById(R.id.tempo);
            title.setText(tracks.get(position).getTrackTitle());
        }
    }

    /** The album whose play list is shown, and how its plays are reported. */
    public static class Builder {
        /**
         * Each setter writes one key into this Bundle and returns the builder, so calls can be
         * chained; setting a key twice keeps the last value.
         */
        private final Bundle args = new Bundle();

        public Builder setAlbumId(String albumId) {
            args.putString("album_id", albumId);
            return this;
        }

        public Builder setAlbumPaid(boolean paid) {
            args.putBoolean("album_paid", paid);
            return this;
        }

        public Builder setDocId(String docId) {
            args.putString("doc_id", docId);
            return this;
        }

        public Builder setReportElement(MediaReportElement reportElement) {
            args.putSerializable("media_report_element", reportElement);
            return this;
        }
    }
}

/*
 * Bottom-sheet list of playback speeds. Each row shows a label from PlayerConfig.speedLabels and
 * is marked when the listener's current tempo equals the matching speedValues entry. Tapping a row
 * sends that value to the listener and dismisses, while the finish button only dismisses. Labels
 * and values are read at the same position, so the two arrays must stay aligned and equal in
 * length.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class TempoDialog extends BaseBottomSheetDialogFragment {
    /**
     * Set only through newInstance; when it is null no row is marked and a tap just closes the
     * sheet.
     */
    private OnTempoChangeListener listener;
    private String[] tempoNames = PlayerConfig.speedLabels;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_tempo_bottom_dlg, container, false);
    }

    public static TempoDialog newInstance(OnTempoChangeListener listener) {
        final TempoDialog dialog = new TempoDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView tempoGroup = view.findViewById(R.id.tempoGroup);
        tempoGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tempoGroup.setAdapter(new TempoAdapter());
        tempoGroup.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        View finish = view.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TempoDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    class TempoAdapter extends RecyclerView.Adapter {

        public TempoAdapter() {
        }

        @Override
        public int getItemCount() {
            // The row count comes from the labels, while bind and the click handler index
            // speedValues with the same position.
            return tempoNames.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ximalaya_tempo_item, parent, false);
            return new TempoViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TempoViewHolder) holder).bind(position);
        }
    }

    class TempoViewHolder extends AdBaseViewHolder {
        private final YdTextView tempoText;
        private final ImageView selectedIcon;
        private final View divider;
        private final View itemView;

        public TempoViewHolder(View itemView) {
            super(itemView);
            tempoText = itemView.findViewById(R.id.tempo);
            selectedIcon = itemView.findViewById(R.id.tempo_selected);
            divider = itemView.findViewById(R.id.tempo_divider);
            this.itemView = itemView;
        }

        public void bind(final int position) {
            tempoText.setText(tempoNames[position]);
            // getTempo must use the speedValues scale, e.g. 125 for the 1.25X row; a value not in
            // the array leaves every row unmarked.
            boolean selected = listener != null && PlayerConfig.speedValues[position] == listener.getTempo();
            boolean isDayMode = !NightModeManager.getInstance().isNightMode();
            tempoText.setTextColor(selected ? getResources().getColor(com.wellatro.ad.R.color.red_ed2626) : isDayMode ? getResources().getColor(com.wellatro.ad.R.color.title_text) : getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // Hides the divider on the last row only.
            divider.setVisibility(position == tempoNames.length - 1 ? View.GONE : View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The value is looked up at click time from the position captured when the row
                    // was bound.
                    int value = PlayerConfig.speedValues[position];
                    if (listener != null) {
                        listener.onTempoSelected(value);
                    }
                    // The sheet closes whether or not a listener exists.
                    TempoDialog.this.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * onTempoSelected receives a speedValues entry, and getTempo is queried once for each row
     * bind.
     */
    public interface OnTempoChangeListener {
        void onTempoSelected(int value);

        int getTempo();
    }
}

/*
 * Shows the timer options from PlayerConfig as a list in a bottom sheet and reports a tapped
 * option to the TimerSelector passed to newInstance. A row counts as selected when its key equals
 * the key of the selector's current option, ignoring case. That row shows the remaining text of
 * the option held by FloatWindowManager. After its view is created the dialog listens to player
 * status: it refreshes the recorded row on play progress, and all rows on pause while no timer is
 * set. It stops listening on dismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class SleepTimerDialog extends BaseBottomSheetDialogFragment implements IXmPlayerStatusListener {
    private TimerSelector listener;
    /**
     * Built once per dialog instance; rows are indexed by their position in this array.
     */
    private TimerOption[] options = PlayerConfig.createTimerOptions();
    private TimerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_ximalaya_tempo_bottom_dlg, container, false);
        return view;
    }

    /**
     * A dialog the system restores has no selector: its rows then mark nothing and a tap only closes it.
     */
    public static SleepTimerDialog newInstance(TimerSelector listener) {
        SleepTimerDialog bottomSheetDialogFragment = new SleepTimerDialog();
        bottomSheetDialogFragment.listener = listener;
        return bottomSheetDialogFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView tempoGroup = view.findViewById(R.id.tempoGroup);
        tempoGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TimerAdapter();
        tempoGroup.setAdapter(adapter);
        tempoGroup.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Paired with the removal in onDismiss; in between, progress and pause callbacks update
        // the rows.
        FloatWindowManager.getInstance().addPlayerStatusListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FloatWindowManager.getInstance().removePlayerStatusListener(this);
        // Clearing the selector makes later binds mark no row, and row taps then only dismiss.
        listener=null;
        super.onDismiss(dialog);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {
        // A pause redraws every row only while the active option is a NoTimerOption and the
        // adapter exists.
        if (FloatWindowManager.getInstance().timerOption instanceof NoTimerOption && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curSound) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {
        // The adapter is set here, because onViewCreated creates it before registering this
        // listener.
        adapter.refreshSelected();
    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    class TimerItemHolder extends AdBaseViewHolder {
        private final YdTextView tempoText;
        private final ImageView selectedIcon;
        private final View divider;
        private final YdTextView timeLeft;
        private final View root;

        public TimerItemHolder(View view) {
            super(view);
            tempoText = view.findViewById(R.id.tempo);
            selectedIcon = view.findViewById(R.id.tempo_selected);
            divider = view.findViewById(R.id.tempo_divider);
            timeLeft = view.findViewById(R.id.time_left);
            root = view;
        }

        public void bind(final int position) {
            tempoText.setText(options[position].getTitle());
            // For example, the row keyed fix_30 is selected while the current option's key is
            // fix_30 or FIX_30.
            boolean selected = listener != null && options[position].getKey().equalsIgnoreCase(listener.getCurrent().getKey());
            boolean night = NightModeManager.getInstance().isNightMode();
            timeLeft.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            if (selected) {
                // The text comes from the live option in FloatWindowManager, not from this row's
                // option, so it shows the running countdown.
                String left = FloatWindowManager.getInstance().timerOption.getRemainText();
                if (!TextUtils.isEmpty(left)) {
                    // Fixed and custom countdowns get a prefix before the formatted duration;
                    // count options already carry their own wording.
                    if (FloatWindowManager.getInstance().timerOption instanceof FixedTimerOption
                            || FloatWindowManager.getInstance().timerOption instanceof CustomTimerOption) {
                        left = "倒计时" + left;
                    }
                    timeLeft.setText(left);
                    timeLeft.setTextColor(timeLeft.getResources().getColor(com.wellatro.ad.R.color.red_ed2626));
                } else {
                    // Null or empty text, as from a no-timer option or an unset custom one, hides
                    // the label even on the selected row.
                    timeLeft.setVisibility(View.INVISIBLE);
                }
            }
            tempoText.setTextColor(night ? getResources().getColor(com.wellatro.ad.R.color.title_text_nt)
                    : getResources().getColor(com.wellatro.ad.R.color.title_text));
            selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            divider.setVisibility(position == options.length - 1 ? View.GONE : View.VISIBLE);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The tap is passed on before dismissing, and dismiss runs even when there is
                    // no selector.
                    if (listener != null) {
                        listener.select(options[position]);
                    }
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    class TimerAdapter extends RecyclerView.Adapter {
        /**
         * Position of the row last bound as selected; it stays 0 when the first row is the
         * selected one or no selected row has been bound.
         */
        int selectedPos = 0;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((TimerItemHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public TimerItemHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_ximalaya_timer_item, viewGroup, false);
            TimerItemHolder holder = new TimerItemHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull TimerItemHolder holder, int i) {
            // Set during binding, so selectedPos covers only rows that have been bound so far.
            if (listener != null && options[i].getKey().equalsIgnoreCase(listener.getCurrent().getKey())) {
                selectedPos = i;
            }
            holder.bind(i);
        }

        @Override
        public int getItemCount() {
            return options.length;
        }

        public void refreshSelected() {
            if (selectedPos != 0) {
                notifyItemChanged(selectedPos);
            }
        }
    }

    /**
     * Supplied by the caller: select receives the tapped option and getCurrent decides which row
     * is marked, so getCurrent must not return null while rows are bound.
     */
    public interface TimerSelector {
        void select(TimerOption option);

        TimerOption getCurrent();
    }
}

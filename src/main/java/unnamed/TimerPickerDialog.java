/*
 * Bottom-sheet picker for a custom timer length in hours and five-minute steps. onViewCreated
 * wires the cancel and finish buttons, then setupPickers fills both pickers and mirrors their
 * positions in selectedHours and selectedMinutes. Finish converts those positions into seconds,
 * passes them to the listener and dismisses; cancel only dismisses. The change listeners keep the
 * pair from reaching zero hours with zero minutes.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.extensions.ximalaya.CustomizedTimerNumberPicker;
import com.wellatro.nightmode.widget.YdTextView;

public class TimerPickerDialog extends BaseBottomSheetDialogFragment {
    private YdTextView cancelButton;
    private YdTextView finishButton;
    private CustomizedTimerNumberPicker hourPicker;
    private CustomizedTimerNumberPicker minutePicker;
    /**
     * Hour picker value from 0 to 23, equal to the number of hours.
     */
    private int selectedHours;
    /**
     * Minute picker index from 0 to 11, not minutes; each step counts as five minutes, so index 3
     * means 15.
     */
    private int selectedMinutes;
    private OnTimerSetListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_ximalaya_customized_timer_bottom_dlg, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.cancelButton = view.findViewById(R.id.cancel);
        this.finishButton = view.findViewById(R.id.finish);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                TimerPickerDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener nothing is sent, but the sheet still closes.
                if (TimerPickerDialog.this.listener != null) {
                    // Hours 1 with minute index 1 sends a fixed 3900; every other pair goes
                    // through the formula below.
                    if (TimerPickerDialog.this.selectedHours == 1 && TimerPickerDialog.this.selectedMinutes == 1) {
                        TimerPickerDialog.this.listener.onTimerSet(3900);
                    } else {
                        // Timer length in seconds; each minute step is 5 minutes
                        final int totalMinutes = TimerPickerDialog.this.selectedHours * 60 + TimerPickerDialog.this.selectedMinutes * 5;
                        // Example: 2 hours and index 3 give 2*60 + 3*5 = 135 minutes, sent as 8100
                        // seconds. The largest pair, 23 and 11, gives 1435 minutes.
                        TimerPickerDialog.this.listener.onTimerSet(totalMinutes * 60);
                    }
                }
                TimerPickerDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        hourPicker = view.findViewById(R.id.hour_picker);
        minutePicker = view.findViewById(R.id.minute_picker);
        // Must come after the findViewById calls above, since setupPickers dereferences both
        // pickers.
        setupPickers();
    }

    public static TimerPickerDialog newInstance(OnTimerSetListener listener) {
        final TimerPickerDialog fragment = new TimerPickerDialog();
        fragment.listener = listener;
        return fragment;
    }

    private void setupPickers() {
        String[] hours = {"0小时", "1小时", "2小时", "3小时", "4小时", "5小时", "6小时", "7小时", "8小时", "9小时", "10小时", "11小时", "12小时", "13小时", "14小时", "15小时", "16小时", "17小时", "18小时", "19小时", "20小时", "21小时", "22小时", "23小时"};
        this.hourPicker.setDisplayedValues(hours);
        this.hourPicker.setMinValue(0);
        // The maximum comes from the array length, so values 0 to 23 line up with the displayed
        // hour labels.
        this.hourPicker.setMaxValue(hours.length - 1);
        String[] minutes = {"0分钟", "5分钟", "10分钟", "15分钟", "20分钟", "25分钟", "30分钟", "35分钟", "40分钟", "45分钟", "50分钟", "55分钟"};
        this.minutePicker.setDisplayedValues(minutes);
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(minutes.length - 1);
        // Starts at 0 hours and index 1, i.e. 5 minutes, so the first selection is never zero. The
        // fields are set in the same expression as the picker values, so state matches the display
        // without waiting for a change callback.
        this.hourPicker.setValue(this.selectedHours = 0);
        this.minutePicker.setValue(this.selectedMinutes = 1);
        this.hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker numberPicker, final int oldValue, final int selectedHours) {
                TimerPickerDialog.this.selectedHours = selectedHours;
                // Moving the hours to 0 while the minute index is 0 bumps the minutes to index 1,
                // so finish never sends 0 seconds.
                if (TimerPickerDialog.this.selectedHours == 0 && TimerPickerDialog.this.selectedMinutes == 0) {
                    TimerPickerDialog.this.minutePicker.setValue(TimerPickerDialog.this.selectedMinutes = 1);
                }
            }
        });
        this.minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker numberPicker, final int oldValue, final int selectedMinutes) {
                TimerPickerDialog.this.selectedMinutes = selectedMinutes;
                // The same guard from the minute side: scrolling the minutes to 0 with 0 hours
                // snaps back to index 1.
                if (TimerPickerDialog.this.selectedHours == 0 && TimerPickerDialog.this.selectedMinutes == 0) {
                    TimerPickerDialog.this.minutePicker.setValue(TimerPickerDialog.this.selectedMinutes = 1);
                }
            }
        });
        // The divider color follows the night-mode setting at the moment the pickers are set up.
        int color = getResources().getColor(NightModeManager.getInstance().isNightMode() ? com.wellatro.ad.R.color.divider_bg_nt : com.wellatro.ad.R.color.divider_bg);
        this.minutePicker.setNumberPickerDividerColor(color);
        this.hourPicker.setNumberPickerDividerColor(color);
    }

    public interface OnTimerSetListener {
        /**
         * Receives the chosen timer length in seconds.
         */
        void onTimerSet(final int p0);
    }
}

/*
 * Non-cancelable dialog built in code: a progress spinner above a message that can switch to a
 * minutes:seconds duration form and back. updateProgress and resetProgress only work once
 * onCreateView has made the message view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shown while a picked video is being compressed; it cannot be dismissed by the user.
 */
public class VideoCompressDialog extends DialogFragment {
    private static final String MESSAGE = "正在压缩视频…";
    private TextView messageView;

    public static VideoCompressDialog newInstance() {
        return new VideoCompressDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set here rather than by the caller, so back presses and outside taps never close the
        // dialog.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels for the current screen, e.g. 40 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(inflater.getContext()));
        messageView = new TextView(inflater.getContext());
        messageView.setText(MESSAGE);
        layout.addView(messageView);
        return layout;
    }

    /**
     * Shows the length (in milliseconds) of the video being compressed.
     */
    public void updateProgress(long videoDuration) {
        // Null until the view is created; earlier calls change nothing.
        if (messageView != null) {
            // Integer division drops the milliseconds: 125000 ms gives 125 s, shown as 2:05 (125 /
            // 60 = 2, 125 % 60 = 5, zero-padded).
            long seconds = videoDuration / 1000;
            messageView.setText(String.format(Locale.US, "正在压缩视频（%d:%02d）…", seconds / 60, seconds % 60));
        }
    }

    /**
     * Puts back the plain message without a duration.
     */
    public void resetProgress() {
        if (messageView != null) {
            messageView.setText(MESSAGE);
        }
    }
}

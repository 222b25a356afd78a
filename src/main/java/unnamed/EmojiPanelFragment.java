package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel of a text field, in the second page of a ViewSwitcher whose first page is
 * left for the soft keyboard. Mode 0 closes the keyboard and shows the panel; mode 1 hides the
 * panel and opens the keyboard. A tapped emotion goes into the field at the cursor; the last cell
 * deletes before the cursor.
 */
public class EmojiPanelFragment extends Fragment {

    /**
     * Told the mode after each switch.
     */
    public interface OnPanelStateListener {
        void onSwitch(int mode);
    }

    private OnPanelStateListener listener;
    private ViewSwitcher switcher;
    private EditText editText;

    public static EmojiPanelFragment newInstance(OnPanelStateListener listener) {
        EmojiPanelFragment fragment = new EmojiPanelFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * The switcher that shows the panel or the keyboard space, and the field the emotions go into.
     */
    public void attachTo(ViewSwitcher switcher, EditText editText) {
        this.switcher = switcher;
        this.editText = editText;
    }

    public void setMode(int mode) {
        if (switcher == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == 0) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            switcher.setDisplayedChild(1);
        } else {
            switcher.setDisplayedChild(0);
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        if (listener != null) {
            listener.onSwitch(mode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createGrid(inflater.getContext());
    }

    /**
     * The grid of emotions that go into the attached field; also shown by a comment box.
     */
    public View createGrid(final Context context) {
        final List<Emotion> emotions = new ArrayList<>();
        final List<Integer> resTypes = new ArrayList<>();
        EmotionManager.loadEmotions();
        for (EmotionGroup group : EmotionManager.getGroups()) {
            for (Emotion emotion : group.getEmotions()) {
                emotions.add(emotion);
                resTypes.add(group.getResType());
            }
        }
        emotions.add(Emotion.DEL);
        resTypes.add(1);

        final int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emotions.size();
            }

            @Override
            public Object getItem(int position) {
                return emotions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                view.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageDrawable(EmotionManager.getEmotionDrawable(resTypes.get(position), emotions.get(position), true));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText == null) {
                    return;
                }
                Emotion emotion = emotions.get(position);
                if (emotion == Emotion.DEL) {
                    EmotionManager.deleteEmotionBeforeCursor(editText);
                } else {
                    EmotionManager.insertEmotion(editText, emotion);
                }
            }
        });
        return grid;
    }
}

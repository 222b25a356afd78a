/*
 * Backs a GridView of feedback reasons where each cell toggles a check mark. The constructor sizes
 * checkedStates to the reason list and installs its own item click handler on the grid. A tap
 * flips the cell's holder flag, its icon and the matching checkedStates entry, then forwards the
 * tap to an optional ContentClickListener. checkedStates decides what a rebound view shows, and
 * the holder's flag mirrors it for cells on screen. collectSelected later turns the array into
 * reason texts, routing two options found by resource string into their own flags instead of the
 * list.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class FeedbackDocAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> reasons;
    /**
     * Holds one entry per reason: 1 for checked and 0 otherwise. Its length is fixed at
     * construction while reasons is kept by reference, so if the list grows, bindViewHolder
     * indexes past the end.
     */
    private final int[] checkedStates;
    private final GridView gridView;
    private final ItemClickHandler itemClickHandler;
    private ContentClickListener contentClickListener;
    /**
     * Set only by collectSelected, when the option12 resource string is among the checked reasons.
     */
    private boolean option12Checked;
    private boolean option11Checked;

    public interface ContentClickListener {
        void contentClick(View view, int position);
    }

    public FeedbackDocAdapter(@NonNull Context context, @NonNull List<String> reasons, @NonNull GridView gridView) {
        this.context = context;
        this.reasons = reasons;
        this.checkedStates = new int[this.reasons.size()];
        this.gridView = gridView;
        this.itemClickHandler = new ItemClickHandler();
        this.gridView.setOnItemClickListener(this.itemClickHandler);
    }

    /**
     * Returns the live array rather than a copy, so a caller's writes change what the next bind
     * shows.
     */
    public int[] getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.feedback_doc_item_layout, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindViewHolder(holder, position);
        return convertView;
    }

    private void bindViewHolder(ViewHolder holder, int position) {
        String text = reasons.get(position);

        holder.reasonView.setText(text);
        holder.reasonText = text;
        // Reads the state from checkedStates, not from the recycled holder, so a reused view never
        // carries the previous row's check mark.
        holder.checked = checkedStates[position] == 1;
        if (holder.checked) {
            holder.optionIcon.setImageDrawable(VipIconHelper.getCircularSelectedIcon());
        } else {
            holder.optionIcon.setImageResource(R.drawable.check);
        }
    }

    /**
     * Returns null for a null view or a tag that is not a ViewHolder, which lets the isX queries
     * answer false instead of throwing.
     */
    private ViewHolder getHolder(View view) {
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof ViewHolder) {
                return (ViewHolder) tag;
            }
        }
        return null;
    }

    public boolean isChecked(View view) {
        ViewHolder holder = getHolder(view);
        return holder != null && holder.checked;
    }

    public boolean isOption12(View view) {
        ViewHolder holder = getHolder(view);
        return holder != null && TextUtils.equals(holder.reasonText, context.getString(R.string.feedback_option12));
    }

    public boolean isOption11(View view) {
        ViewHolder holder = getHolder(view);
        return holder != null && TextUtils.equals(holder.reasonText, context.getString(R.string.feedback_option11));
    }

    public boolean isOption12Selected(View view) {
        ViewHolder holder = getHolder(view);
        return holder != null && TextUtils.equals(holder.reasonText, context.getString(R.string.feedback_option12));
    }

    public boolean isOption12Checked() {
        return option12Checked;
    }

    public boolean isOption11Checked() {
        return option11Checked;
    }

    /**
     * Flips the state seen through the view's holder and stores the result at position. For
     * example, an unchecked cell becomes checked, checkedStates[position] becomes 1 and the
     * selected icon is set. The tag is cast directly, so the view must be one made by getView.
     */
    public void updateItemState(View view, int position) {
        boolean checked = !isChecked(view);
        ((ViewHolder) view.getTag()).checked = checked;
        checkedStates[position] = checked ? 1 : 0;

        if (checked) {
            ((ViewHolder) view.getTag()).optionIcon.setImageDrawable(VipIconHelper.getCircularSelectedIcon());
        } else {
            ((ViewHolder) view.getTag()).optionIcon.setImageResource(R.drawable.check);
        }
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * Appends the checked reasons to the caller's list in list order, except the option12 and
     * option11 strings, which set flags instead. Example: reasons [A, option11, B] with states [1,
     * 1, 0] add A and set option11Checked.
     */
    public void collectSelected(List<String> multipleSelections) {
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i] == 1) {
                String reasonText = reasons.get(i);

                if (TextUtils.equals(reasonText, context.getString(R.string.feedback_option12))) {
                    option12Checked = true;
                } else if (TextUtils.equals(reasonText, context.getString(R.string.feedback_option11))) {
                    option11Checked = true;
                } else {
                    multipleSelections.add(reasonText);
                }
            }
        }
    }

    /**
     * Resets the given view's holder whichever cell it is, and resets checkedStates at the first
     * index of the option12 string. getHolder must not return null here, or the next line throws.
     */
    public void clearOption12(View view) {
        if (reasons != null && reasons.contains(context.getString(R.string.feedback_option12))) {
            getHolder(view).checked = false;
            getHolder(view).optionIcon.setImageResource(R.drawable.check);

            int pos = reasons.indexOf(context.getString(R.string.feedback_option12));

            if (pos != -1) {
                checkedStates[pos] = 0;
            }
        }
    }

    /**
     * Same steps as clearOption12, applied to the option11 string.
     */
    public void clearOption11(View view) {
        if (reasons != null && reasons.contains(context.getString(R.string.feedback_option11))) {
            getHolder(view).checked = false;
            getHolder(view).optionIcon.setImageResource(R.drawable.check);

            int pos = reasons.indexOf(context.getString(R.string.feedback_option11));

            if (pos != -1) {
                checkedStates[pos] = 0;
            }
        }
    }

    /**
     * Returns the first index of the option11 string, or -1 when the list lacks it.
     */
    public int getOption11Position() {
        if (reasons != null && reasons.contains(context.getString(R.string.feedback_option11))) {
            return reasons.indexOf(context.getString(R.string.feedback_option11));
        }
        return -1;
    }

    /**
     * Returns the first index of the option12 string, or -1 when the list lacks it.
     */
    public int getOption12Position() {
        if (reasons != null && reasons.contains(context.getString(R.string.feedback_option12))) {
            return reasons.indexOf(context.getString(R.string.feedback_option12));
        }
        return -1;
    }

    @NBSInstrumented
    class ItemClickHandler implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The toggle runs before the listener is called, so a listener reading isChecked or
            // checkedStates sees the new state. The instrumentation enter and exit calls bracket
            // the whole handler.
            NBSActionInstrumentation.onItemClickEnter(view, position, this);
            updateItemState(view, position);

            if (contentClickListener != null) {
                contentClickListener.contentClick(view, position);
            }
            NBSActionInstrumentation.onItemClickExit();
        }
    }

    static class ViewHolder {
        boolean checked;
        String reasonText;
        ImageView optionIcon;
        YdTextView reasonView;

        /**
         * The inflated layout must contain the option_icon and option_reason ids.
         */
        ViewHolder(View rootView) {
            optionIcon = (ImageView) rootView.findViewById(R.id.option_icon);
            reasonView = (YdTextView) rootView.findViewById(R.id.option_reason);
        }
    }
}

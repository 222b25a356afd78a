/*
 * Shows a window of displayCount channels that starts at startOffset and wraps around the list,
 * plus one trailing rotate cell when more channels exist than fit. rotate advances the window by a
 * full page, and removeChannel, also reached through RxJava's accept, drops a channel by fromId.
 * getView renders a null item as the rotate cell.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Channel adapter for showing channels as rotating icons.
 */
public class RotatingChannelAdapter extends BaseAdapter implements Consumer {
    private final int displayCount;
    /**
     * Index of the first visible channel. rotate normally keeps it below the list size, and
     * getItem wraps it with modulo in any case.
     */
    private int startOffset;
    private final Context context;
    private final List<Channel> channels = new ArrayList<>();
    private int lastPosition;
    public static class ViewHolder {
        public TextWithImageView nameView;
        public View  redDotView;
    }
    private final LayoutInflater inflater;

    public RotatingChannelAdapter(Context context, int displayCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.displayCount = displayCount;
        this.startOffset = 0;
        this.lastPosition = this.displayCount - 1;
    }

    @Override
    public int getCount() {
        int size = channels.size();
        // For example, 7 channels with displayCount 3 give 4 cells, the last being the rotate
        // cell; 3 or fewer channels give exactly that many cells.
        if (size > displayCount) {
            // One extra item at the end for the rotate entry.
            return displayCount + 1;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        int size = channels.size();
        int count = size < displayCount ? size : displayCount;
        // Positions at or past min(size, displayCount) return null, which marks the rotate cell.
        // The empty check also keeps % size from dividing by zero.
        if (!channels.isEmpty() && position < count) {
            int index = startOffset + position;
            return channels.get(index % size);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_item_add, parent, false);

            holder = new ViewHolder();
            holder.nameView = (TextWithImageView) convertView.findViewById(R.id.channelName);
            holder.redDotView = convertView.findViewById(R.id.redDot);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Channel channel = (Channel) getItem(position);
        if (channel != null) {
            holder.nameView.setText(channel.name);
            holder.nameView.setTextColor(NightModeManager.getInstance().isNightMode() ? context.getResources().getColor(com.wellatro.ad.R.color.title_text_nt) : context.getResources().getColor(com.wellatro.ad.R.color.title_text));
            holder.nameView.setImageDrawable(NightModeManager.getInstance().isNightMode() ?
                    context.getResources().getDrawable(R.drawable.channels_edit_add_nt) : context.getResources().getDrawable(R.drawable.channels_edit_add));
            if (ChannelTagUtils.hasTag(channel, "square")) {
                holder.redDotView.setVisibility(View.VISIBLE);
            } else {
                holder.redDotView.setVisibility(View.GONE);
            }
        } else {
            holder.nameView.setText("换一换");
            holder.nameView.setTextColor(SkinResources.getInstance().getPrimaryColor());
            holder.redDotView.setVisibility(View.GONE);
        }
        TextView nameView = holder.nameView.getTextView();
        // Labels of four or more characters use 11 sp and shorter ones use 14 sp.
        if (!TextUtils.isEmpty(nameView.getText()) && nameView.getText().length() >= 4) {
            nameView.setTextSize(11);
        } else {
            nameView.setTextSize(14);
        }
        return convertView;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Lets the adapter subscribe as an RxJava consumer of channels to remove; a value that is
        // not a Channel throws ClassCastException.
        removeChannel((Channel) o);
    }

    public void addChannels(LinkedList<Channel> localChannels) {
        // Appends without deduplicating and without calling notifyDataSetChanged.
        channels.addAll(localChannels);
    }

    public void removeChannel(Channel channel) throws Exception {
        boolean removed = false;
        for (Channel c : channels) {
            if (TextUtils.equals(channel.fromId, c.fromId)) {
                // Breaking right after remove keeps the for-each iterator from advancing over a
                // modified list, which would throw ConcurrentModificationException.
                channels.remove(c);
                removed = true;
                break;
            }
        }
        if (removed) {
            // Reset start offset if already display all channels.
            startOffset = displayCount >= channels.size() ? 0 : startOffset;
            notifyDataSetChanged();
        }
    }

    /**
     * With 7 channels and displayCount 3 the offset goes 0, 3, 6, 2. Offset 6 shows channels 6, 0
     * and 1 through the modulo in getItem, and 6 + 3 = 9 wraps to 2.
     */
    public void rotate() {
        int size = channels.size();
        // When every channel fits, the offset is reset but no refresh is requested.
        if (displayCount >= size) {
            startOffset = 0;
        } else {
            startOffset += displayCount;
            if (startOffset >= size) {
                startOffset -= size;
            }
            notifyDataSetChanged();
        }
    }
}

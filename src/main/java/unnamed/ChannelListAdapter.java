/*
 * Shows channels as one-line text rows, each holding a channel's name. setData copies the given
 * channels into the adapter's own list, which getCount, getItem and getView then read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of channels, one name each.
 */
public class ChannelListAdapter extends BaseAdapter {
    /**
     * Holds its own copy of the entries, so later changes to the caller's list leave these rows as
     * they are.
     */
    private final List<ChannelEntity> channels = new ArrayList<>();

    /**
     * Replaces the channels; a null list empties the adapter.
     */
    public void setData(List<ChannelEntity> data) {
        channels.clear();
        if (data != null) {
            channels.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelEntity getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows its row's position and can change after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1, inflated below, has a TextView as its root.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        view.setText(getItem(position).name);
        return view;
    }
}

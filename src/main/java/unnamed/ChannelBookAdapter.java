/*
 * Lists a Group's channels with sticky headers grouped by the first character of each channel's
 * indexName. Each row has a book/unbook toggle that edits the hosting activity's mSelectedChannels
 * list, matching channels by fromId. The toggle's current state lives in the status view's tag as
 * a Boolean; it is set on each bind and flipped by the click listener. SectionIndexer support is
 * built in but turned off by the constructor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ChannelBookAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    private final Group group;
    private final EditAppGroupActivity activity;

    public ChannelBookAdapter(EditAppGroupActivity activity, Group group) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.group = group;

        // The field initializer has already set showSections to true; clearing it here makes
        // refreshSections store empty arrays, so getSections returns no labels.
        showSections = false;
        refreshSections();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.app_group_category_header, parent, false);
            holder.titleView = (TextView) view.findViewById(com.wellatro.core.R.id.title);
            holder.headerView = view;
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder)view.getTag();
        }
        holder.titleView.setText(group.channels.get(position).indexName);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        String headerTitle = group.channels.get(position).indexName;
        // Rows share a header when their indexName starts with the same character. For example,
        // "Books" gives id 66, and an empty name gives 0.
        return TextUtils.isEmpty(headerTitle) ? 0 : headerTitle.charAt(0);
    }

    @Override
    public int getCount() {
        return group.channels.size();
    }

    @Override
    public Object getItem(int i) {
        return group.channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // 加载一个Channel 的View，并绑定数据
        final Channel channel = group.channels.get(i);

        if (view == null) {
            final ChannelViewHolder holder = new ChannelViewHolder();
            view = inflater.inflate(R.layout.app_group_channel_item, viewGroup, false);
            holder.divider = view.findViewById(com.wellatro.ad.R.id.divider);
            holder.title = (TextView) view.findViewById(com.wellatro.core.R.id.title);
            holder.title.setTextSize(DensityUtils.scaleTextSize(16));
            holder.summary = (TextView) view.findViewById(R.id.summary);
            holder.icon = (YdNetworkImageView) view.findViewById(com.wellatro.core.R.id.image);
            holder.status = (CenterIconTextView) view.findViewById(R.id.status);
            holder.status.setTextSize(DensityUtils.scaleTextSize(12));
            view.setTag(holder);
        }
        final ChannelViewHolder holder = (ChannelViewHolder) view.getTag();

        // The booked state is computed against the activity's selection on every bind and stored
        // in the tag, where the click listener reads it.
        holder.status.setTag(isBooked(channel.fromId));
        holder.icon.setDefaultImageResId(R.drawable.star_image_big_error);
        // Without an image URL, only the default error drawable is set.
        if (!TextUtils.isEmpty(channel.image))
            holder.icon.setImageUrl(channel.image, 4, false);

        if (!(boolean)holder.status.getTag()) {
            updateBookButton(holder.status, false);
        } else {
            updateBookButton(holder.status, true);
        }

        holder.title.setTextSize(DensityUtils.scaleTextSize(15));
        String name = channel.name;
        // Names longer than five characters are cut, so "Basketball" shows as "Baske ...".
        if (name.length() > 5) {
            name = channel.name.substring(0, 5) + " ...";
        }
        holder.title.setText(name);
        holder.summary.setText(channel.bookedInfo);
        holder.position = i;

        // 点击时的事件处理
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached again on every bind, so it always refers to the channel
                // and holder of this row, even after recycling.
                if (!(boolean)holder.status.getTag()) {
                    ChannelBookAdapter.this.bookChannel(channel);
                    holder.status.setTag(true);
                    updateBookButton(holder.status, true);

                    // A usage event is sent only when a channel is booked, not when it is
                    // unbooked.
                    new UserActionReporter.ActionBuilder(3051)
                            .setPage(110)
                            .setChannelFromId(channel.fromId)
                            .setChannelName(channel.name)
                            .setGroupFromId(CommonBusinessModule.getInstance().channelId)
                            .setGroupId(CommonBusinessModule.getInstance().appId)
                            .send();
                } else {
                    // The return values of bookChannel and unbookChannel are ignored; the tag is
                    // flipped whatever the list already held.
                    ChannelBookAdapter.this.unbookChannel(channel);
                    holder.status.setTag(false);
                    updateBookButton(holder.status, false);
                }
            }
        });


        return view;
    }

    static class ChannelViewHolder
    {
        int position;
        View divider;
        TextView title;
        TextView summary;
        YdNetworkImageView icon;
        CenterIconTextView status;
    }

    static class HeaderViewHolder {
        View headerView;
        TextView titleView;
    }

    private void updateBookButton(CenterIconTextView view, boolean isAccept) {
        if (isAccept) {
            view.setText(R.string.booked);
            view.setTextColor(activity.getResources().getColor(R.color.subscribed_text_color));
            view.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            view.setText(R.string.book);
            view.setTextColor(activity.getResources().getColor(R.color.unsubscribe_text_color));
            view.setBackgroundResource(SkinResources.getInstance().getSelectorDrawable());
        }
    }

    /**
     * Removes the first selected channel whose fromId matches and returns true, or returns false
     * when none matches. The loop breaks right after the remove, so the shifted indexes are never
     * visited.
     */
    private boolean unbookChannel(Channel channel) {
        boolean added = false;
        String fromId = channel.fromId;
        for (int i = 0; i < activity.mSelectedChannels.size(); i++) {
            Channel ch = activity.mSelectedChannels.get(i);
            if (ch.fromId.equals(fromId)) {
                activity.mSelectedChannels.remove(ch);
                added = true;
                break;
            }
        }
        return added;
    }

    /**
     * Adds the channel only when no selected channel has the same fromId, so the list gets no
     * duplicates. Returns whether it was added.
     */
    private boolean bookChannel(Channel channel) {
        boolean added = true;
        String fromId = channel.fromId;
        for (int i = 0; i < activity.mSelectedChannels.size(); i++) {
            Channel ch = activity.mSelectedChannels.get(i);
            if (ch.fromId.equals(fromId)) {
                added = false;
                break;
            }
        }

        if (added) activity.mSelectedChannels.add(channel);
        return added;
    }

    /**
     * A linear scan of the selection by fromId, repeated for every bound row.
     */
    private boolean isBooked(String fromid) {
        boolean exists = false;
        for (int i = 0; i < activity.mSelectedChannels.size(); i++) {
            Channel channel = activity.mSelectedChannels.get(i);
            if (channel.fromId.equals(fromid)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    // Section Indexer ================================================================================================
    private int[] sectionPositions;
    /**
     * sectionLabels[k] is the label of the section that starts at row sectionPositions[k]; both
     * arrays have the same length.
     */
    private String[] sectionLabels;

    private boolean showSections = true;
    private final String[] emptySections = new String[0];

    @Override
    public Object[] getSections()
    {
        // With sections off, the shared empty array is returned, not the stored labels.
        if(!showSections)
            return emptySections;
        return sectionLabels;
    }

    @Override
    public int getPositionForSection(int i)
    {
        // Out-of-range section numbers are clamped. With starts {0,3,7}, section 5 maps to 7 and
        // section -1 maps to 0.
        if(sectionPositions.length == 0)
            return 0;
        if(i >= sectionPositions.length)
            i = sectionPositions.length - 1;
        else if(i < 0)
            i = 0;
        return sectionPositions[i];
    }

    @Override
    public int getSectionForPosition(int i)
    {
        // Scans for the first start beyond the position and steps back one. With starts {0,3,7},
        // position 4 stops at j=2 and returns 1, and position 9 runs past the end and returns 2.
        int j = 0;
        do
        {
            if(j >= sectionPositions.length)
            {
                j = sectionPositions.length - 1;
                break;
            }
            if(i < sectionPositions[j])
            {
                j--;
                break;
            }
            j++;
        }
        while(true);
        return j;
    }

    private int[] computeSectionStarts()
    {
        int[] sections;
        // With no channels, there are no sections.
        if(group.channels.size() < 1)
        {
            sections = new int[0];
        } else
        {
            List<Integer> result = new ArrayList<Integer>();
            char lastLabel = ' ';
            // get the label of first item
            String channelName = group.channels.get(0).indexName;
            // An empty indexName counts as the label ' ', the same as the default, so empty names
            // group together.
            if (!channelName.isEmpty()) {
                lastLabel = channelName.charAt(0);
            }
            // add first item (pos=0) to section starting point
            result.add(0);
            // compare with following item's first char of indexName
            for (int j = 1; j < group.channels.size(); j++) {
                // A new section starts wherever the first character changes. With names
                // "A","A","B","", the starts are {0,2,3}.
                String currName = group.channels.get(j).indexName;
                char currLabel;
                if (!currName.isEmpty()) {
                    currLabel = currName.charAt(0);
                } else {
                    currLabel = ' ';
                }
                if (currLabel != lastLabel) {
                    result.add(j);
                    lastLabel = currLabel;
                }
            }

            sections = new int[result.size()];
            for (int j = 0; j < result.size(); j++)
                sections[j] = result.get(j);

        }
        return sections;
    }

    private String[] computeSectionLabels()
    {
        // A label stays null when its section's first name is empty.
        String s[] = new String[sectionPositions.length];
        for (int j = 0; j < sectionPositions.length; j++)
            {
                String name = group.channels.get(sectionPositions[j]).indexName;
                if (!name.isEmpty()) {
                    s[j] = String.valueOf(name.charAt(0));
                }
            }

        return s;
    }

    private void refreshSections()
    {
        // Both arrays are rebuilt together so their lengths always match.
        if(showSections)
        {
            sectionPositions = computeSectionStarts();
            sectionLabels = computeSectionLabels();
        } else
        {
            sectionPositions = new int[0];
            sectionLabels = new String[0];
        }
    }
}

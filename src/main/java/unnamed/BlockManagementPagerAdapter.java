package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.data.Channel;

public class BlockManagementPagerAdapter extends PagerFragmentAdapter {
    private final BlockManagementPageFragment fragment;

    public BlockManagementPagerAdapter(FragmentManager fm, Activity context, ChannelPagerFragment host, String position, String profileName, PagerAdapterListener listener) {
        super(fm, context, host, position, profileName, listener);
        this.fragment = (BlockManagementPageFragment) host;
    }

    /**
     * Returns null for an index outside the page list or for an empty slot. Page 0 becomes
     * channelFragment and page 1 becomes keywordFragment. This matches the order in which
     * loadChannels adds "用户" then "关键词". Reordering the pages would misroute
     * updateChannels.
     */
    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        Channel channel = getChannels().get(position);
        if (channel == null) {
            return null;
        }
        BlockManagementFragment target = BlockManagementFragment.newInstance(channel.name, fragment);
        switch (position) {
            case 0:
                this.fragment.channelFragment = target;
                break;
            case 1:
                this.fragment.keywordFragment = target;
                break;
            default:
                break;
        }
        return target;
    }

    /**
     * Replaces any existing pages with exactly two fixed ones.
     */
    @Override
    public void loadChannels() {
        getChannels().clear();

        Channel user = new Channel();
        user.name = "用户";
        getChannels().add(user);

        Channel keyword = new Channel();
        keyword.name = "关键词";
        getChannels().add(keyword);
    }

    @Override
    public void onDataChanged() {
    }
}

package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a tab host: one page per channel, titled with the channel's name. Subclasses fill the
 * channels in loadChannels, which runs at construction, and build each page's fragment in getItem.
 */
public abstract class PagerFragmentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TabDataProvider {

    /**
     * Told after the pages changed.
     */
    public interface PagerResetCallback {
        void reset();
    }

    private final List<Channel> channels = new ArrayList<>();
    private PagerResetCallback resetCallback;

    public PagerFragmentAdapter(FragmentManager fm, Activity activity, ChannelPagerFragment host, String versionName,
                                String modeName, PagerAdapterListener listener) {
        super(fm);
        loadChannels();
    }

    /** Fills getChannels(), the pages in order. */
    public abstract void loadChannels();

    /** Runs after the pages changed. */
    public abstract void onDataChanged();

    public List<Channel> getChannels() {
        return channels;
    }

    public void setResetCallback(PagerResetCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Channel channel = channels.get(position);
        return channel == null ? "" : channel.name;
    }

    /** The tab's look; a plain tab unless overridden. */
    public NaviTabItem createTabItem(int position) {
        return NaviTabItem.createDefault();
    }

    @Override
    public NaviTabItem getTabData(int position) {
        return createTabItem(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        onDataChanged();
        if (resetCallback != null) {
            resetCallback.reset();
        }
    }
}

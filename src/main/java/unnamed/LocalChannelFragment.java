/*
 * Hosts the local news channel on top of BaseNormalChannelFragment. On each view creation it
 * injects dependencies through a component built from a ChannelModule, attaches itself to the
 * LocalChannelPresenter, and then lets the base class build the view. After every refresh it shows
 * a diversion dialog for the channel if the adapter is empty. If the adapter still has items, it
 * watches for the adapter to become empty and shows the dialog at that point. A single observer
 * field links onRefreshAction and the observer itself, and each refresh replaces any earlier
 * observer before it registers a new one.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;

public class LocalChannelFragment extends BaseNormalChannelFragment {

    /**
     * Pending watcher for an empty adapter; set to null after it fires and whenever a new view is
     * created.
     */
    private RecyclerView.AdapterDataObserver emptyObserver;

    public LocalChannelFragment() {
    }

    public static LocalChannelFragment newInstance(ChannelData channelData) {
        LocalChannelFragment fragment = new LocalChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the cast below, which relies on the injected presenter being a
        // LocalChannelPresenter.
        NetworkServiceFacade.getInstance().localChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        ((LocalChannelPresenter) presenter).attachView(this);
        // The injection gives a new adapter; the observer went with the old one.
        emptyObserver = null;
        // The base class builds the view only after attachView, so the presenter already has its
        // view by then.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onRefreshAction() {
        // The base refresh runs first, so the emptiness check below sees the adapter as the base
        // refresh left it.
        super.onRefreshAction();
        if (adapter.isEmpty()) {
            showDiversionDialog();
        } else if (adapter instanceof RecyclerView.Adapter) {
            // Removes the observer from an earlier refresh so repeated refreshes do not stack
            // observers on the same adapter.
            if (emptyObserver != null) {
                ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(emptyObserver);
            }
            // Re-check on data changes and show the dialog once, then stop observing
            emptyObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    checkEmpty();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    checkEmpty();
                }

                // Called only from onChanged and onItemRangeInserted, so a change reported solely
                // as a removal does not trigger the check.
                private void checkEmpty() {
                    if (adapter.isEmpty()) {
                        showDiversionDialog();
                        ((RecyclerView.Adapter) adapter).unregisterAdapterDataObserver(this);
                        // Clearing the field stops the next onRefreshAction from unregistering an
                        // observer that is already gone.
                        emptyObserver = null;
                    }
                }
            };
            ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(emptyObserver);
        }
    }

    private void showDiversionDialog() {
        // When getChannel returns null no dialog appears, on both the immediate path and the
        // observed path.
        Channel channel = getChannel();
        if (channel != null) {
            LocalDiversionDialog.showForChannel(getActivity(), channel);
        }
    }
}

/*
 * Shows one tab of the block-management screen: a list of blocked users or of blocked keywords,
 * chosen by the type string passed to newInstance. It starts in the loading state and receives its
 * data through showChannels, which picks the adapter by type. Retry taps, and block or unblock
 * actions coming from the adapters, are forwarded to the BlockManagementListener given at
 * creation.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.layout.StateLayout;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

@NBSInstrumented
public class BlockManagementFragment extends BaseFragment2 implements View.OnClickListener {
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    private String type;
    private BlockManagementListener listener;

    public static BlockManagementFragment newInstance(String type, BlockManagementListener listener) {
        BlockManagementFragment fragment = new BlockManagementFragment();
        // The listener is kept as a plain field rather than in the arguments Bundle; only the type
        // travels in the arguments.
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stateLayout = (StateLayout) inflater.inflate(R.layout.statelayout_block_management_common, container, false);
        Bundle args = getArguments();
        // Without arguments no type is known, so no view is returned.
        if (args == null) {
            return null;
        }

        type = args.getString("type");
        initRecyclerView();
        return stateLayout;
    }

    private void initRecyclerView() {
        recyclerView = stateLayout.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The "用户" list gets 2dp of top padding, every other type 10dp.
        if (TextUtils.equals("用户", type)) {
            recyclerView.setPadding(0, DisplayUtils.dpToPx(2.0F), 0, 0);
        } else {
            recyclerView.setPadding(0, DisplayUtils.dpToPx(10.0F), 0, 0);
        }

        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(com.wellatro.ad.R.drawable.empty_message);
        emptyView.setErrorStr(getResources().getString(R.string.profile_empty_message));
        stateLayout.setEmptyView(emptyView);
        // Taps on the error or empty view reach onClick, which reloads.
        stateLayout.setErrorClickListener(this);
        stateLayout.showLoading();
        // Only the "关键词" tab requests its data on creation. Any other tab stays in loading until a
        // retry tap or a call to showChannels.
        if (TextUtils.equals(type, "关键词")) {
            listener.onRetry();
        }
    }

    public void showChannels(List<Channel> channels) {
        // A null or empty list, or a type other than the two known ones, shows the empty view set
        // up in initRecyclerView.
        if (channels != null && !channels.isEmpty()) {
            if (TextUtils.equals("用户", type)) {
                adapter = new BlockedUserAdapter(channels, this);
            } else if (TextUtils.equals("关键词", type)) {
                adapter = new BlockedChannelAdapter(channels, this);
            } else {
                stateLayout.showEmpty();
                return;
            }
            recyclerView.setAdapter(adapter);
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }
    }

    public void showLoading() {
        stateLayout.showError();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the empty-view background id triggers a reload, which switches back to loading
        // before asking the listener.
        switch (v.getId()) {
            case com.wellatro.ad.R.id.empty_bg: {
                stateLayout.showLoading();
                listener.onRetry();
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called by the adapters' holders; channelType tells the listener which list the item came
     * from.
     */
    public void blockChannel(Channel channel, int channelType) {
        listener.onChannelBlock(channel, channelType);
    }

    public void unblockChannel(Channel channel, int channelType) {
        listener.onChannelUnblock(channel, channelType);
    }

    public interface BlockManagementListener {
        void onRetry();

        void onChannelUnblock(Channel channel, int channelType);

        void onChannelBlock(Channel channel, int channelType);
    }
}

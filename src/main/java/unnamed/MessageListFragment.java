/*
 * Shows one message channel as a RecyclerView and acts as the view side of the presenter. The
 * channel name comes in through `newInstance` arguments. `onActivityCreated` creates
 * `MessageCenterPresenter` and the adapter, and `onStartLoading` then starts the presenter, which
 * sends rows back through `showMessages` and `hideLoading`. The presenter is destroyed in
 * `onDestroyView`.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class MessageListFragment extends BaseFragment3
        implements MessageCenterContract.MessageListView {
    private static final String ARG_CHANNEL_NAME = "channel_name";

    private String channelName;

    private RecyclerView recyclerView;
    private YdNetworkImageView loadingIcon;

    private MessageCenterContract.MessageListPresenter presenter;
    private MessageListAdapter adapter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter set here is replaced when `onActivityCreated` creates its own.
        attachPresenter((MessageCenterContract.MessageListPresenter) presenter);
    }

    /**
     * The channel name is kept in the arguments and handed to the presenter in onActivityCreated.
     */
    public static MessageListFragment newInstance(String channel) {
        MessageListFragment fragment = new MessageListFragment();
        // The name is both set on the field and stored in the arguments; after recreation only the
        // arguments copy is there, and `onActivityCreated` reads it.
        fragment.channelName = channel;
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_NAME, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_message_list_fragment, container, false);
        initViews(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            channelName = getArguments().getString(ARG_CHANNEL_NAME);
        }
        // The presenter and adapter are created only here. So `onStartLoading`, `showMessages` and
        // `onDestroyView` rely on this having run first, or they dereference null.
        presenter = new MessageCenterPresenter(this, channelName, getActivity());
        adapter = new MessageListAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        presenter.start();
    }

    private void initViews(View container) {
        recyclerView = (RecyclerView) container.findViewById(R.id.contentView);
        LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
        recyclerView.setLayoutManager(manager);

        loadingIcon = (YdNetworkImageView) container.findViewById(R.id.loading_icon);
        // The loading image is chosen once from the night-mode state at the time the view is
        // created.
        loadingIcon.withSourceType(0).withImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.loading_normal_nt : R.drawable.loading_normal).load();
    }

    public void attachPresenter(MessageCenterContract.MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter can check this before it pushes results into a fragment whose activity is
        // gone or finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void showMessages(List<ListItem> messageList, boolean canLoadHistory) {
        this.adapter.setData(messageList, canLoadHistory);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        this.loadingIcon.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed with the view, while the presenter created in `onActivityCreated` is tied to
        // the activity's creation. Both must stay paired if the lifecycle hook is moved.
        presenter.destroy();
    }
}

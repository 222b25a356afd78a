/*
 * Shows a location prompt for a local channel whose city is uncertain. During view creation it
 * injects the presenter, inflates the layout, wires up the click targets, and then calls setData,
 * attachView, onPageShow and create on the presenter in that order. The presenter responds by
 * calling showLocation with a city or showNoLocation. A click on "select manually" is forwarded to
 * selectManually. A click on confirm sends the displayed city text to confirmCity, and the confirm
 * view only gets its click listener once showLocation has run. onDestroyView destroys the
 * presenter before the base teardown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.IUnCertainLocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

@NBSInstrumented
public class UnCertainLocalChannelFragment extends BaseFragment3 implements View.OnClickListener, IUnCertainLocalChannelPresenter.LocationView {
    /**
     * Set by the component's inject call, or directly by the members injector; onCreateView uses
     * it right after injection.
     */
    public UnCertainLocalChannelPresenter presenter;
    private TextView cityView;
    private TextView hintView;
    private TextView confirmView;

    public static UnCertainLocalChannelFragment newInstance(UnCertainLocalChannelData channelData) {
        UnCertainLocalChannelFragment fragment = new UnCertainLocalChannelFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under the data class's own key, which getChannelData reads back.
        bundle.putSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA, channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs first, because every presenter call below needs the injected presenter.
        UnCertainLocalChannelComponent.create().inject(this);
        View view = inflateView(inflater, container, R.layout.news_list_uncetain_city);
        LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        TextView selectManualView = (TextView) view.findViewById(R.id.select_manual);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        cityView = (TextView) view.findViewById(R.id.city);
        hintView = (TextView) view.findViewById(com.wellatro.ad.R.id.hint);
        selectManualView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        // The data and view are given to the presenter before onPageShow and create, so the
        // presenter has both when it first reports a location.
        presenter.setData(getChannelData());
        presenter.attachView(this);
        presenter.onPageShow();
        presenter.create();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler, and the switch has no
        // early return, so every path reaches the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_manual:
                presenter.selectManually();
                break;
            case R.id.confirm:
                // Sends whatever the city view displays, which is the text showLocation set.
                presenter.confirmCity(cityView.getText().toString());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showLocation(String city) {
        // The confirm view becomes clickable only here, so confirmCity cannot run before a city is
        // shown.
        confirmView.setOnClickListener(this);
        cityView.setVisibility(View.VISIBLE);
        cityView.setText(city);
        hintView.setText(context().getString(R.string.current_location));
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the base class tears down the view.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void showNoLocation() {
        // Hides both the confirm and city views, so a confirm listener left from an earlier
        // showLocation has nothing visible to click.
        confirmView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        hintView.setText(getString(R.string.has_no_ip_location));
    }

    @Override
    public Context context() {
        // getActivity returns null while the fragment is not attached, so this context is only
        // usable between attach and detach.
        return getActivity();
    }

    protected UnCertainLocalChannelData getChannelData() {
        // getArguments is null if the fragment was not created through newInstance, and then this
        // call throws.
        return (UnCertainLocalChannelData) getArguments().getSerializable(UnCertainLocalChannelData.UNCERTAIN_LOCAL_DATA);
    }
}

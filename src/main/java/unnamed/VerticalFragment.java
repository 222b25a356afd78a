/*
 * List screen built on BaseListFragment whose presenter, list view helper and adapter come from a
 * Dagger component. onCreateView builds that component from the VerticalData stored in the
 * fragment arguments, injects the fields, connects the presenter to this view, and then lets the
 * base class create the view. The base class gets these collaborators through the overridden
 * getters, and loadData hands off to the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalFragment extends BaseListFragment {

    VerticalPresenter presenter;

    ScrollableList dataLoader;

    NewsAdapter adapterFactory;

    /**
     * The data is saved under "vertical_data", the same key getVerticalData reads back, so
     * fragments meant to work must be created here.
     */
    public static VerticalFragment newInstance(VerticalData data) {
        VerticalFragment fragment = new VerticalFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("vertical_data", data);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        VerticalData data = getVerticalData();

        VerticalPresenterModule module = new VerticalPresenterModule(getContext(), data);
        // The injected fields stay null until this call returns, so it has to run before
        // presenter.setView and before the getters are used.
        DaggerVerticalComponent.builder().verticalPresenterModule(module).build().inject(this);

        presenter.setView(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return presenter;
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return dataLoader;
    }

    @Override
    public AdapterInterface getAdapter() {
        return adapterFactory;
    }

    /**
     * Both load-more paging and the list header are turned off for this screen.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    protected VerticalData getVerticalData() {
        // If the fragment was not created through newInstance, getArguments returns null and this
        // line throws a NullPointerException.
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }

}

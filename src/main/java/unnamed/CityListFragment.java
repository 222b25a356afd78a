/*
 * Shows the searchable city list with a side index bar. onCreateView first injects the presenter,
 * adapter and refresh view from a component built from the fragment arguments. It then builds the
 * base view and wires two links: the adapter reports tag names to the side bar, and a touch on the
 * bar scrolls the adapter to the matching row. Typing in the search box sends the full text to the
 * presenter, and scrolling the list hides the keyboard.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.City;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;
import com.wellatro.news.ui.settings.city.presentation.CityRefreshView;
import com.wellatro.news.ui.settings.city.ui.SideIndexBar;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * 城市列表碎片页
 */
public class CityListFragment extends BaseListFragment<City> {
    CityPresenter presenter;
    CityAdapter adapter;
    CityRefreshView refreshView;

    private SideIndexBar sideIndexBar;
    private EditText searchEdit;
    private ImageView clearButton;
    EmptyRefreshView emptyView;

    /**
     * The locating flag is stored under the "requestCityOnly" key. buildPresenterRequest reads the
     * same three keys back.
     */
    public static CityListFragment newInstance(String currentCity, String currentCid, boolean isLocating) {
        Bundle args = new Bundle();
        args.putString("current_city", currentCity);
        args.putString("current_cid", currentCid);
        args.putBoolean("requestCityOnly", isLocating);

        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CityPickerArgs args = buildPresenterRequest();
        // Injection must come before super.onCreateView and the wiring below, since
        // getRefreshPresenter, getRefreshListView, getAdapter and the listeners read the injected
        // fields.
        NetworkServiceFacade.getInstance().createCityComponent(args).inject(this);

        ViewGroup contentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        initSearchBar(contentView);

        sideIndexBar = (SideIndexBar) contentView.findViewById(R.id.sideIndexBar);
        sideIndexBar.setListener(new SideIndexBar.OnIndexChangedListener() {
            @Override
            public void onIndexChanged(String word, int position) {
                adapter.scrollToCity(word);
            }
        });

        // scrollToCity uses this layout manager; without it, touches on the side bar do not move
        // the list.
        adapter.setLayoutManager(refreshView.getLayoutManager());
        adapter.setOnTagsLoadedListener(new CityAdapter.OnTagsLoadedListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                sideIndexBar.setData(tags);
            }
        });
        return contentView;
    }

    private CityPickerArgs buildPresenterRequest() {
        // getArguments is null unless arguments were set, as newInstance does.
        Bundle arguments = getArguments();
        String currentCity = arguments.getString("current_city");
        String currentCid = arguments.getString("current_cid");
        boolean requestCityOnly = arguments.getBoolean("requestCityOnly");

        // The current city becomes a City holding just a name and a cid, passed in as the starting
        // location.
        City location = new City();
        location.cityName = currentCity;
        location.cityCid = currentCid;

        return new CityPickerArgs((AppCompatActivity) getActivity(), location, requestCityOnly);
    }

    private void initSearchBar(ViewGroup parent) {
        searchEdit = (EditText) parent.findViewById(R.id.edt_search);
        clearButton = (ImageView) parent.findViewById(R.id.imv_clear_input);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing the text also fires onTextChanged with an empty string, so the
                // presenter is asked to search for "" as well.
                searchEdit.setText(null);
                clearButton.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change sends the whole current text, not just the inserted part.
                presenter.search(s.toString());

                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void onRefresh() {
        // empty implementation
    }

    @Override
    public boolean needAutoRefresh() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_fragment_layout;
    }

    @Override
    public IRefreshPagePresenter<City> getRefreshPresenter() {
        // The view is attached on every call, before the presenter is handed to the caller.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        // State 0 is RecyclerView's idle state, so the keyboard hides as soon as the list is
        // dragged or starts settling.
        refreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != 0) {
                    hideKeyboard();
                }
            }
        });
        return refreshView;
    }

    @Override
    public AdapterInterface<City> getAdapter() {
        return adapter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(com.wellatro.ad.R.drawable.empty_message);
        // The text reads "no city records", and retry is turned off for this empty state.
        emptyView.setErrorStr("没有城市记录");
        emptyView.setCanRetry(false);
        return emptyView;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(searchEdit);
    }

    public void onFragmentReady() {
        // empty implementation
    }
}

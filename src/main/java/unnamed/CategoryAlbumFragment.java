/*
 * Container fragment that hosts an AlbumListFragment, passing it the Bundle it was created with,
 * and sends a user action carrying the category name on each resume. It turns off swipe-back on
 * its host activity and tags itself with page report element 37.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.BaseActivity;

public class CategoryAlbumFragment extends BaseFragment3
{

    private Bundle arguments;

    public static CategoryAlbumFragment newInstance(Bundle bundle)
    {
        CategoryAlbumFragment fragment = new CategoryAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).setSwipeBackEnable(false);
        super.viewInfo = PageReportElement.newBuilder(37).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflateLayout(inflater, container, R.layout.fragment_albumlist);
        arguments = getArguments();
        initChildFragment(view);
        return view;
    }

    private void initChildFragment(View rootView)
    {
        AlbumListFragment fragment = AlbumListFragment.newInstance(arguments);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the child may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // arguments is set in onCreateView, which runs before onResume; a fragment created with a
        // null Bundle reports an empty category string.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(303)
                .addContextString("category", arguments != null ? arguments.getString("category_name") : "")
                .send();

    }

}

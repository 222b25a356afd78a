/*
 * A fragment that builds, in code, a scrolling vertical list of the tests in one test module. The
 * module is passed as a serializable argument, and dividers separate the tests. Each test supplies
 * its own view, and a long press on it opens a popup menu. The menu can add or remove the test
 * from the commonly used set through the hosting MainTestActivity, or toast the test's description
 * or name. supportsCommonlyUsed is an overridable hook that switches which add/remove item the
 * menu offers. The lifecycle methods report to the NBS instrumentation.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.test.MainTestActivity;
import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdScrollView;
import com.wellatro.nightmode.widget.YdView;

import java.util.List;

@NBSInstrumented
public class TestModuleFragment extends Fragment {

    /**
     * Stores the module under the key onCreateView reads; a fragment made without this has no
     * arguments, and onCreateView would then fail.
     */
    public static TestModuleFragment newInstance(AbsTestModule module) {
        Bundle args = new Bundle();
        args.putSerializable("testModule", module);
        TestModuleFragment fragment = new TestModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YdScrollView scrollView = new YdScrollView(getContext());
        // OnScrollChangeListener exists only from API 23, so on older versions scrolling does not
        // hide the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    KeyboardUtils.hideSoftInput(v);
                }
            });
        }
        YdLinearLayout linearLayout = new YdLinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);

        AbsTestModule testModule = (AbsTestModule) getArguments().getSerializable("testModule");
        List<AbsTest> tests = testModule.getTests();
        // A null or empty test list leaves the scroll view holding just an empty layout.
        if (tests != null && !tests.isEmpty()) {
            int size = tests.size();
            for (int i = 0; i < size; i++) {
                // A divider goes before every item except the first, so 3 tests get 2 dividers.
                // Each is 1 pixel high, with side margins from dimension resources.
                if (i != 0) {
                    YdView divider = new YdView(getContext());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.news_list_padding_left_ns);
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.news_list_padding_right_ns);
                    divider.setLayoutParams(layoutParams);
                    // The color follows night mode at the time the view is built, not later
                    // changes.
                    divider.setBackgroundColor(NightModeManager.getInstance().isNightMode() ? ContextCompat.getColor(getContext(), R.color.gray_404040) : ContextCompat.getColor(getContext(), R.color.white_e6e6e6));
                    linearLayout.addView(divider);
                }
                AbsTest absTest = tests.get(i);
                // Each test inflates its own row, with the linear layout as parent.
                final View view = absTest.provideContentView(getContext(), linearLayout);
                View.OnLongClickListener longClickListener = createLongClickListener(absTest);
                view.setOnLongClickListener(longClickListener);
                linearLayout.addView(view);
            }
        }
        scrollView.clearFocus();
        NBSTraceEngine.exitMethod();
        return scrollView;
    }

    /**
     * Returns true here; an override returning false hides the add item and forces the remove item
     * visible.
     */
    protected boolean supportsCommonlyUsed() {
        return true;
    }

    protected View.OnLongClickListener createLongClickListener(final AbsTest absTest) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.setGravity(Gravity.CENTER);
                popupMenu.getMenuInflater().inflate(com.wellatro.news.R.menu.test_long_click_menu, popupMenu.getMenu());
                if (!supportsCommonlyUsed()) {
                    popupMenu.getMenu().findItem(com.wellatro.news.R.id.add_to_commonly_used).setVisible(false);
                    popupMenu.getMenu().findItem(com.wellatro.news.R.id.remove_from_commonly_used).setVisible(true);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        NBSActionInstrumentation.onMenuItemClickEnter(item, this);
                        // Every exit path calls onMenuItemClickExit once to pair the enter call.
                        // The remove branch does not return early, so it reaches the final return
                        // false.
                        if (item.getItemId() == com.wellatro.news.R.id.add_to_commonly_used) {
                            ((MainTestActivity) getActivity()).addToCommonlyUsed(absTest);
                            NBSActionInstrumentation.onMenuItemClickExit();
                            return true;
                        }
                        if (item.getItemId() == com.wellatro.news.R.id.remove_from_commonly_used) {
                            ((MainTestActivity) getActivity()).removeFromCommonlyUsed(absTest);
                        } else if (item.getItemId() == com.wellatro.news.R.id.show_brief_introduction) {
                            ToastUtil2.show(getContext(), absTest.desc());
                            NBSActionInstrumentation.onMenuItemClickExit();
                            return true;
                        } else if (item.getItemId() == com.wellatro.news.R.id.show_name) {
                            ToastUtil2.show(getContext(), absTest.name());
                            NBSActionInstrumentation.onMenuItemClickExit();
                            return true;
                        }
                        NBSActionInstrumentation.onMenuItemClickExit();
                        return false;
                    }
                });
                popupMenu.show();

                // Returning true consumes the long press.
                return true;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts fragment tracing under the runtime class name before the superclass creation
        // runs.
        NBSTraceEngine.startTracingInFragment(TestModuleFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Reports the session stop with the class name and whether the fragment is currently
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(TestModuleFragment.this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Reports the session start under the same class name used in onPause.
        NBSFragmentSession.getInstance().fragmentSessionStarted(TestModuleFragment.this.getClass().getName());
        super.onStart();
    }
}

/*
 * Builds the internal test screen in code: a scrollable tab strip over a fragment container, with
 * tab 0 for the commonly used tests and tab k for modules[k-1]. The commonly used list is rebuilt
 * on each create from the newline-separated ids kept in KeyValueStore, matched against every
 * module's tests. addToCommonlyUsed and removeFromCommonlyUsed rewrite that stored list whenever
 * they change it. Selecting a tab swaps in a new page for that position, and no page is shown
 * until onCreate selects a tab after registering the listener.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.news.test.module.card.CardTestModule;
import com.wellatro.news.test.module.log.LogTestModule;
import com.wellatro.news.test.module.others.OthersTestModule;
import com.wellatro.news.test.module.plugin.PluginTestModule;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.KeyValueStore;
import unnamed.TestModuleFragment;

/**
 * The internal test screen: a tab for the tests picked as "commonly used" from their long-press
 * menu (one entry per test id, kept across visits), then one tab per test module, each page a
 * TestModuleFragment.
 */
public class MainTestActivity extends HipuBaseAppCompatActivity {
    /**
     * Store key for the saved ids, one id per line.
     */
    private static final String COMMONLY_USED_KEY = "test_commonly_used_ids";

    /**
     * The order here sets the tabs: the module at index i sits at tab i+1, and showPage depends on
     * that offset.
     */
    private final AbsTestModule[] modules = {new CardTestModule(), new LogTestModule(),
            new OthersTestModule(), new PluginTestModule()};
    private final CommonlyUsedModule commonlyUsed = new CommonlyUsedModule();
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        root.addView(tabLayout);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setToolbarTitle("测试");

        // A missing value is read as empty, which gives no ids and an empty list.
        String saved = KeyValueStore.getString(COMMONLY_USED_KEY);
        List<String> ids = Arrays.asList(TextUtils.split(saved == null ? "" : saved, "\n"));
        // Tests are added in module order, not in the order they were picked, so after a restart
        // the list follows the modules.
        for (AbsTestModule module : modules) {
            for (AbsTest test : module.getTests()) {
                if (ids.contains(test.id())) {
                    commonlyUsed.getTests().add(test);
                }
            }
        }
        // Tabs are added unselected so that no selection event fires before the listener below
        // exists.
        tabLayout.addTab(tabLayout.newTab().setText(commonlyUsed.name()), false);
        for (AbsTestModule module : modules) {
            tabLayout.addTab(tabLayout.newTab().setText(module.name()), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selecting here fires the listener and shows the first page: the commonly used tab when
        // it has tests, otherwise tab 1, the first module.
        tabLayout.getTabAt(commonlyUsed.getTests().isEmpty() ? 1 : 0).select();
    }

    /**
     * Builds a new fragment on every selection; for example, position 2 shows modules[1]. The
     * commonly used page borrows the arguments a plain page for commonlyUsed would get, so it
     * shows the same list with its own long-press behavior.
     */
    private void showPage(int position) {
        TestModuleFragment page;
        if (position == 0) {
            page = new CommonlyUsedFragment();
            page.setArguments(TestModuleFragment.newInstance(commonlyUsed).getArguments());
        } else {
            page = TestModuleFragment.newInstance(modules[position - 1]);
        }
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, for example when removeFromCommonlyUsed runs late.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitAllowingStateLoss();
    }

    /**
     * Ignores a test whose id is already listed; otherwise it appends the test and saves at once.
     * The page on screen isn't rebuilt here.
     */
    public void addToCommonlyUsed(AbsTest test) {
        for (AbsTest t : commonlyUsed.getTests()) {
            if (t.id().equals(test.id())) {
                return;
            }
        }
        commonlyUsed.getTests().add(test);
        saveCommonlyUsed();
    }

    /**
     * Walks backwards so that removing an entry doesn't shift the next one past the index, and
     * every entry with the id is removed. The page is rebuilt only when the commonly used tab is
     * the one shown.
     */
    public void removeFromCommonlyUsed(AbsTest test) {
        List<AbsTest> tests = commonlyUsed.getTests();
        for (int i = tests.size() - 1; i >= 0; i--) {
            if (tests.get(i).id().equals(test.id())) {
                tests.remove(i);
            }
        }
        saveCommonlyUsed();
        if (tabLayout.getSelectedTabPosition() == 0) {
            showPage(0);
        }
    }

    /**
     * Writes each id followed by a newline, so ids a and b become a, newline, b, newline; an empty
     * list stores the empty string.
     */
    private void saveCommonlyUsed() {
        StringBuilder ids = new StringBuilder();
        for (AbsTest t : commonlyUsed.getTests()) {
            ids.append(t.id()).append('\n');
        }
        KeyValueStore.putString(COMMONLY_USED_KEY, ids.toString());
    }

    /**
     * The "commonly used" tests, gathered from the modules.
     */
    public static class CommonlyUsedModule extends AbsTestModule {
        private static final long serialVersionUID = 1L;

        /**
         * Title of tab 0.
         */
        @Override
        public String name() {
            return "常用";
        }
    }

    /**
     * The "commonly used" page: its long-press menu removes a test instead of adding it.
     */
    public static class CommonlyUsedFragment extends TestModuleFragment {
        @Override
        protected boolean supportsCommonlyUsed() {
            return false;
        }
    }
}

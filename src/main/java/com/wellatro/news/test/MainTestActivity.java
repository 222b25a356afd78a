package com.wellatro.news.test;

import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal test screen that hosts the test module pages. It keeps the tests picked as
 * "commonly used" from their long-press menu, one entry per test id.
 */
public class MainTestActivity extends HipuBaseAppCompatActivity {

    private final List<AbsTest> commonlyUsedTests = new ArrayList<>();

    public void addToCommonlyUsed(AbsTest test) {
        for (AbsTest t : commonlyUsedTests) {
            if (t.id().equals(test.id())) {
                return;
            }
        }
        commonlyUsedTests.add(test);
    }

    public void removeFromCommonlyUsed(AbsTest test) {
        for (int i = commonlyUsedTests.size() - 1; i >= 0; i--) {
            if (commonlyUsedTests.get(i).id().equals(test.id())) {
                commonlyUsedTests.remove(i);
            }
        }
    }
}

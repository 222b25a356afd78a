package com.wellatro.news.test;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The internal Migu TV test page, opened from the test screen.
 */
public class TestMiguTvActivity extends HipuBaseAppCompatActivity {
}

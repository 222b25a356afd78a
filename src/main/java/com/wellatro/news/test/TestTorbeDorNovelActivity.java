package com.wellatro.news.test;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The internal TorbeDor novel plug-in test page, opened from the test screen.
 */
public class TestTorbeDorNovelActivity extends HipuBaseAppCompatActivity {
}

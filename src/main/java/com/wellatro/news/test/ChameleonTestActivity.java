package com.wellatro.news.test;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The internal Chameleon (theme) test page, opened from the test screen.
 */
public class ChameleonTestActivity extends HipuBaseAppCompatActivity {
}

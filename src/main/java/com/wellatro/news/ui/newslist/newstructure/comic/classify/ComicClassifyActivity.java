package com.wellatro.news.ui.newslist.newstructure.comic.classify;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The comic category page, opened from the comic navigator.
 */
public class ComicClassifyActivity extends HipuBaseAppCompatActivity {
}

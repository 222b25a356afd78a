package com.wellatro.news.ui.explore;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The page where the user picks the channels of an app group; the channels picked so far are
 * mSelectedChannels, which the page's list adds to and removes from.
 */
public class EditAppGroupActivity extends HipuBaseAppCompatActivity {
    public List<Channel> mSelectedChannels = new ArrayList<>();
}

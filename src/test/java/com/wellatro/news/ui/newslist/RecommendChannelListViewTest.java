/*
 * Checks that RecommendChannelListView lists each channel once, even when the loaded list repeats
 * a channel.
 */
package com.wellatro.news.ui.newslist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.ChannelEntity;

@RunWith(RobolectricTestRunner.class)
public class RecommendChannelListViewTest {

    @Test
    public void loadedChannelsAreListedWithoutRepeats() {
        RecommendChannelListView view = new RecommendChannelListView(RuntimeEnvironment.getApplication());
        // The three entities include two with id "c1". So the adapter count of 2 shows that the
        // repeated entity is dropped and the distinct "c2" is kept.
        view.setNewsData(Arrays.asList(new ChannelEntity("c1", "科技", null, null),
                new ChannelEntity("c1", "科技", null, null), new ChannelEntity("c2", "体育", null, null)));
        assertEquals(2, view.getAdapter().getCount());
    }
}

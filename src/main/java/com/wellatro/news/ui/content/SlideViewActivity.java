/*
 * Opens a black full-screen pager of network images, one page per URL in the "images" extra,
 * starting at the "index" extra. The array-based getLaunchIntent writes the images, index and
 * card. The context-based one writes one image, the card and the source type but no index, so
 * launches through it start at page 0 unless extras hold an index. Caller extras are merged last
 * and can replace these keys. Starting from a context that is not an activity adds
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

/**
 * Shows pictures full screen, one page each; a tap closes it.
 */
public class SlideViewActivity extends HipuBaseAppCompatActivity {

    public static Intent getLaunchIntent(Activity activity, String image, Card card, int width, int height,
                                         Bundle extras) {
        // Wraps the single image in a one-element array shown from page 0; width and height are
        // not put in the intent.
        return getLaunchIntent(activity, new String[]{image}, card, 0, 1, extras);
    }

    /**
     * @param index the picture shown first
     * @param total how many pictures there are
     */
    public static Intent getLaunchIntent(Activity activity, String[] images, Card card, int index, int total,
                                         Bundle extras) {
        Intent intent = new Intent(activity, SlideViewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("index", index);
        intent.putExtra("card", card);
        if (extras != null) {
            // Merged after the fixed keys, so an "images", "index" or "card" key in extras
            // replaces them.
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * @param sourceType where it was opened from
     */
    public static Intent getLaunchIntent(Context context, String image, Card card, int width, int height,
                                         Bundle extras, int sourceType) {
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putExtra("images", new String[]{image});
        intent.putExtra("card", card);
        intent.putExtra("source_type", sourceType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static void launchActivity(Context context, String image, Card card, int index, int total) {
        // Source type 0 when the caller gives none.
        launchActivity(context, image, card, index, total, 0);
    }

    public static void launchActivity(Context context, String image, Card card, int index, int total, int sourceType) {
        // index and total fill the width and height parameters, which this overload does not put
        // in the intent, and extras is null, so the pager opens at its first picture.
        start(context, getLaunchIntent(context, image, card, index, total, null, sourceType));
    }

    public static void launchActivityFromTopic(Activity activity, String image, List<String> images, int index,
                                               int total, Bundle extras) {
        // Uses the whole list when it has entries; a null or empty list falls back to the single
        // image, while index is passed on unchanged.
        String[] all = images != null && !images.isEmpty() ? images.toArray(new String[0]) : new String[]{image};
        activity.startActivity(getLaunchIntent(activity, all, null, index, total, extras));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] images = getIntent().getStringArrayExtra("images");
        ViewPager pager = new ViewPager(this);
        // Opaque black behind pictures that do not fill their page.
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing images extra gives an empty pager, so instantiateItem is never asked
                // to index a null array.
                return images != null ? images.length : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so a page matches its
                // key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                YdNetworkImageView image = new YdNetworkImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Any tap on a picture closes the screen.
                image.setOnClickListener(v -> finish());
                // The pager expects instantiateItem to add its own view to the container before
                // returning it.
                container.addView(image);
                image.withImageUrl(images[position]).withDirectUrl(true).build();
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes each page the pager drops, so pages far off screen do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Set after the adapter so the index has pages to land on; a missing index extra starts at
        // 0.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // An application or service context has no task of its own, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK to start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

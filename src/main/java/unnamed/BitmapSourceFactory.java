package unnamed;

import android.content.Context;

import com.wellatro.news.R;

/**
 * The pictures of the super-like effect: emojis picked at random for each like, combo pictures
 * shown in turn, and level pictures that stop at the last one.
 */
public final class BitmapSourceFactory {
    private BitmapSourceFactory() {
    }

    public static BitmapSources.BitmapSource create(Context context) {
        return new BitmapSources.Builder(context)
                .setRandomIds(new int[]{R.drawable.super_like_emoji_1, R.drawable.super_like_emoji_2,
                        R.drawable.super_like_emoji_3})
                .setCycleIds(new int[]{R.drawable.super_like_combo_1, R.drawable.super_like_combo_2,
                        R.drawable.super_like_combo_3})
                .setClampIds(new int[]{R.drawable.super_like_level_1, R.drawable.super_like_level_2,
                        R.drawable.super_like_level_3})
                .build();
    }
}

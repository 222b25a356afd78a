/*
 * Supplies bitmaps by resource id in three ways: a random pick, an index that wraps around, and an
 * index capped at the last entry. The Builder copies the three id arrays and builds a
 * CachedBitmapSource, which decodes each resource on its first request and keeps the result in one
 * LRU cache shared by all three lookups, so repeated calls return the same Bitmap until it is
 * evicted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.util.LruCache;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class BitmapSources {
    public interface BitmapSource {
        Bitmap randomBitmap();

        Bitmap cycledBitmap(int level);

        Bitmap clampedBitmap(int count);
    }

    public static class Builder {
        private final Context context;
        @DrawableRes
        private int[] randomIds;
        @DrawableRes
        private int[] cycleIds;
        @DrawableRes
        private int[] clampIds;
        /**
         * Nothing in the class assigns it before build, so build always falls back to 32.
         */
        private int cacheSize;

        public Builder(Context context) {
            this.context = context;
        }

        Builder setRandomIds(@DrawableRes int[] ids) {
            // The setters copy the array, so later changes to the caller's array do not reach the
            // source.
            randomIds = ids.clone();
            return this;
        }

        Builder setCycleIds(@DrawableRes int[] ids) {
            cycleIds = ids.clone();
            return this;
        }

        Builder setClampIds(@DrawableRes int[] ids) {
            clampIds = ids.clone();
            return this;
        }

        public BitmapSource build() {
            if (cacheSize == 0) {
                cacheSize = 32;
            }
            return new CachedBitmapSource(context, cacheSize, randomIds, cycleIds, clampIds);
        }
    }

    @NBSInstrumented
    static class CachedBitmapSource implements BitmapSource {
        @DrawableRes
        private final int[] randomIds;
        @DrawableRes
        private final int[] cycleIds;
        @DrawableRes
        private final int[] clampIds;
        /**
         * Uses the default entry count as size, so it holds up to maxSize bitmaps whatever their
         * byte size.
         */
        private final LruCache<Integer, Bitmap> cache;
        private final Context context;

        CachedBitmapSource(Context context, int maxSize, @DrawableRes int[] ids, @DrawableRes int[] cycleIds, @DrawableRes int[] clampIds) {
            cache = new LruCache<Integer, Bitmap>(maxSize);
            this.randomIds = ids.clone();
            this.cycleIds = cycleIds.clone();
            this.clampIds = clampIds.clone();
            this.context = context;
        }

        // Cycled and clamped ids are cached under separate key spaces via the high bits.
        @Override
        public Bitmap cycledBitmap(int count) {
            if (cycleIds != null && cycleIds.length > 0) {
                // Example: with 3 cycle ids, count 7 uses index 1; with no cycle ids the method
                // returns null.
                count = count % cycleIds.length;
                Bitmap bitmap = cache.get(cycleIds[count] | 0x70000000);
                if (bitmap == null) {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), cycleIds[count]);
                    cache.put(cycleIds[count] | 0x70000000, bitmap);
                }
                return bitmap;
            }
            return null;
        }

        @Override
        public Bitmap clampedBitmap(int count) {
            if (clampIds != null && clampIds.length > 0) {
                // Example: with 7 clamp ids, any count of 6 or more uses the last id, index 6.
                count = Math.min(count, clampIds.length - 1);
                Bitmap bitmap = cache.get(clampIds[count] | 0x80000000);
                if (bitmap == null) {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), clampIds[count]);
                    cache.put(clampIds[count] | 0x80000000, bitmap);
                }
                return bitmap;
            }
            return null;
        }

        @Override
        public Bitmap randomBitmap() {
            // Math.random() is below 1, so with 5 ids the index is 0 to 4, each about equally
            // likely.
            int index = (int) (Math.random() * randomIds.length);
            Bitmap bitmap = cache.get(randomIds[index]);
            if (bitmap == null) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), randomIds[index]);
                cache.put(randomIds[index], bitmap);
            }
            return bitmap;
        }
    }
}

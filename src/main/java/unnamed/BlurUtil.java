package unnamed;

import android.graphics.Bitmap;

/**
 * Blurred copies of bitmaps, for backgrounds.
 */
public class BlurUtil {

    /**
     * A copy of source scaled down by scale, then blurred with a box of the given radius (in
     * pixels of the smaller copy), horizontally and then vertically.
     */
    public static Bitmap blur(Bitmap source, int scale, int radius) {
        int width = Math.max(1, source.getWidth() / Math.max(1, scale));
        int height = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        boxBlur(pixels, buffer, width, height, radius, true);
        boxBlur(buffer, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its neighbors within radius along one direction. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }
}

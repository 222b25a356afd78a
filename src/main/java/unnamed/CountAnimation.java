/*
 * Shows a score as a static row of bitmaps near the touch point: one cycled bitmap per decimal
 * digit, then one clamped bitmap chosen by the score's level. It reports itself as repeating, so
 * the pool hands back an active instance and start rebuilds its particles in place. The particles
 * never move and stay fully opaque until the duration ends.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CountAnimation extends BaseAnimation {
    private int score;

    public CountAnimation(long duration) {
        super(duration);
    }

    @Override
    public void start(int x, int y, BitmapSources.BitmapSource source, int score) {
        reset();
        setOrigin(x, y);
        this.score = score;
        particles = createParticles(x, y, source);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isRepeating() {
        return true;
    }

    @Override
    protected List<Particle> createParticles(int x, int y, BitmapSources.BitmapSource source) {
        int horizontalGap = 0;
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        float horizontal = (float) x / screenWidth;
        float vertical = (float) y / screenHeight;
        boolean flag;
        // The row sits 100 dp above the point when the point is below 40% of the screen height,
        // and 100 dp below it otherwise; each particle is also raised by half its own height.
        int verticalGap = DensityUtil.dp2px(100f) * (vertical > 0.4 ? 1 : -1);
        horizontalGap += DensityUtil.dp2px(10f);
        int score = this.score;

        int clampedCount = toLevel(score);
        // Decimal digits of the score, least significant first.
        List<Integer> map = new ArrayList<>();
        int countKey = score;
        // A score of 0 or less adds no digits, leaving only the clamped bitmap.
        while (countKey > 0) {
            map.add(countKey % 10);
            countKey = countKey / 10;
        }

        List<Particle> particles = new ArrayList<>();
        flag = horizontal < 0.5;

        // Left half: the row starts 10 dp right of the point and grows rightward, most significant
        // digit first, then the clamped bitmap. Right half: the clamped bitmap comes first and
        // ends 10 dp left of the point, and digits from least significant are laid further left,
        // so both rows read the same way. Example: 25 on the left gives bitmaps for 2, 5, then
        // level 0.
        if (flag) {
            int length = map.size();
            for (int k = 0; k < length; k++) {
                Bitmap bitmap = source.cycledBitmap(map.get(length - k - 1));
                particles.add(new DigitParticle(bitmap, x + horizontalGap, y - verticalGap - bitmap.getHeight() / 2));
                horizontalGap += bitmap.getWidth();
            }
            Bitmap bitmap = source.clampedBitmap(clampedCount);
            particles.add(new DigitParticle(bitmap, x + horizontalGap, y - verticalGap - bitmap.getHeight() / 2));
        } else {
            Bitmap bitmap = source.clampedBitmap(clampedCount);
            horizontalGap += bitmap.getWidth();
            particles.add(new DigitParticle(bitmap, x - horizontalGap, y - verticalGap - bitmap.getHeight() / 2));
            for (Integer ce : map) {
                bitmap = source.cycledBitmap(ce);
                horizontalGap += bitmap.getWidth();
                particles.add(new DigitParticle(bitmap, x - horizontalGap, y - verticalGap - bitmap.getHeight() / 2));
            }
        }
        return particles;
    }

    /**
     * Only the tens value picks a level: 10 to 19 gives 1, 30 to 39 gives 2, 60 to 69 gives 3, 100
     * to 109 gives 4, 150 to 159 gives 5, 300 to 309 gives 6, and anything else 0.
     */
    private int toLevel(int count) {
        int index;
        switch (count / 10) {
            case 1:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 6:
                index = 3;
                break;
            case 10:
                index = 4;
                break;
            case 15:
                index = 5;
                break;
            case 30:
                index = 6;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    public static class DigitParticle implements Particle {
        private final Bitmap bitmap;
        private final float x;
        private final float y;

        DigitParticle(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        @Override
        public float getX() {
            return x;
        }

        @Override
        public float getY() {
            return y;
        }

        @Override
        public int getAlpha() {
            return 255;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public void update(int startX, int startY, double elapsed) {
        }
    }
}

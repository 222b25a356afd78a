/*
 * Bursts a fixed number of bitmaps outward from a touch point. start resets the clock, stores the
 * origin, picks emission sectors from where the point sits on screen and builds the particles.
 * Each particle draws its own sector by weight, a random angle within it, a random speed and a
 * random bitmap. BaseAnimation.update then moves every BurstParticle along a curved, fading path.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BurstAnimation extends BaseAnimation {
    /**
     * Number of particles made by each start; the pool passes its countPerSpawn.
     */
    private int count;
    private List<AngleRange> sectors;

    public BurstAnimation(int count, long duration) {
        super(duration);
        this.count = count;
    }

    /**
     * A null or empty list gives the full 0 to 360 range. The weights are summed into running
     * totals, and the first sector whose total exceeds the random draw is picked. All weights zero
     * make nextInt throw.
     */
    private AngleRange pickWeightedSector(List<AngleRange> sectors) {
        if (sectors == null || sectors.isEmpty()) {
            return new AngleRange(0, 360, 1);
        }
        int size = sectors.size();
        int[] totals = new int[size];
        int total = 0;
        for (int k = 0; k < size; k++) {
            if (k == 0) {
                totals[k] = sectors.get(k).getWeight();
            } else {
                totals[k] = totals[k - 1] + sectors.get(k).getWeight();
            }
            total = totals[k];
        }

        Random random = new Random();
        // Example: weights 1, 4, 1 give totals 1, 5, 6; a draw of 0 picks the first sector, 1 to 4
        // the second and 5 the third, so the second wins four times in six.
        int index = random.nextInt(total);
        for (int m = 0; m < size; m++) {
            if (index < totals[m]) {
                return sectors.get(m);
            }
        }
        // Not reached, since the draw is always below the last running total.
        return sectors.get(0);
    }

    private double randomAngle(AngleRange range) {
        double angle;
        int delta = range.getEnd() - range.getStart();
        // An end below the start means the range wraps past 0. Example: 240 to 20 gives delta
        // -220, plus 360 is 140, so angles run from 240 to 380, which the modulo turns into 0 to
        // 20.
        if (delta < 0) {
            delta += 360;
        }
        angle = range.getStart() + delta * Math.random();
        angle = angle % 360;
        return angle;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void start(int x, int y, BitmapSources.BitmapSource source, int score) {
        // reset runs first so a reused instance starts its clock at zero.
        reset();
        setOrigin(x, y);
        initSectors(x, y);
        particles = createParticles(x, y, source);
    }

    private void initSectors(int x, int y) {
        sectors = buildSectors(x, y);
    }

    // Emission sectors depend on where on the screen the burst starts.
    private List<AngleRange> buildSectors(int x, int y) {
        List<AngleRange> sectors = new ArrayList<>();
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        float horizontal = (float) x / screenWidth;
        float vertical = (float) y / screenHeight;
        // Angles follow the y sign in BurstParticle, so 0 points right and 90 up. On the left half
        // the heaviest sector contains 0 and on the right half it contains 180, so most particles
        // head toward the horizontal middle; the top fifth, bottom fifth and middle band each get
        // their own set.
        if (horizontal < 0.5f) {
            if (vertical < 0.2f) {
                sectors.add(new AngleRange(20, 180, 1));
                sectors.add(new AngleRange(240, 20, 4));
                sectors.add(new AngleRange(180, 240, 1));
            } else if (vertical > 0.8) {
                sectors.add(new AngleRange(55, 135, 2));
                sectors.add(new AngleRange(315, 55, 4));
                sectors.add(new AngleRange(135, 210, 1));
            } else {
                sectors.add(new AngleRange(55, 135, 2));
                sectors.add(new AngleRange(315, 55, 6));
                sectors.add(new AngleRange(135, 210, 1));
            }
        } else {
            if (vertical < 0.2f) {
                sectors.add(new AngleRange(0, 160, 1));
                sectors.add(new AngleRange(160, 300, 4));
                sectors.add(new AngleRange(300, 360, 1));
            } else if (vertical > 0.8) {
                sectors.add(new AngleRange(45, 125, 2));
                sectors.add(new AngleRange(125, 210, 4));
                sectors.add(new AngleRange(330, 45, 1));
            } else {
                sectors.add(new AngleRange(45, 125, 2));
                sectors.add(new AngleRange(125, 210, 6));
                sectors.add(new AngleRange(330, 45, 1));
            }
        }
        return sectors;
    }

    @Override
    protected List<Particle> createParticles(int x, int y, BitmapSources.BitmapSource source) {
        List<Particle> particles = new ArrayList<>(count);
        for (int k = 0; k < count; k++) {
            double angle = randomAngle(pickWeightedSector(sectors));
            // Speed is uniform between 1800 and 2400 before BurstParticle scales it.
            double speed = 1800 + 600 * Math.random();
            particles.add(new BurstParticle(angle, speed, source.randomBitmap()));
        }
        return particles;
    }

    public static class BurstParticle implements Particle {
        private double angle;
        private double speed;
        private double progress;
        private float x;
        private float y;
        private int alpha;
        private Bitmap bitmap;

        public BurstParticle(double angle, double speed, Bitmap bitmap) {
            this.angle = angle;
            this.speed = speed;
            this.bitmap = bitmap;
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
            return alpha;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public void update(int startX, int startY, double elapsed) {
            double seconds = elapsed / 1000f;
            progress = seconds;
            // Elapsed is divided by 1000 and capped at 1. Alpha stays 255 until 0.34, then 255 ×
            // 20 × (0.4 − t) is clamped: 0.35 gives 255, 0.38 gives 102, 0.4 and later give 0.
            seconds = seconds > 1 ? 1 : seconds;
            if (seconds < 0.34) {
                alpha = 255;
            } else {
                alpha = Math.max(0, Math.min(255, (int) (255 * 20 * (0.4 - seconds))));
            }
            // Decelerating launch along the angle plus a downward gravity term.
            double speedFactor = -0.25d * seconds * seconds - 0.25d * seconds + 1.5d;
            // Example: at t = 0.2 the factor is 1.5 − 0.01 − 0.05 = 1.44; with speed 2000 and
            // angle 90, s0 is 2880, so y moves 576 up and 80 down, ending 496 above the origin.
            double s0 = speed * speedFactor;
            double x = s0 * StrictMath.cos(angle * StrictMath.PI / 180);
            double y = -s0 * StrictMath.sin(angle * StrictMath.PI / 180);
            // Subtracting half the width and height centres the bitmap on the computed point.
            this.x = (float) (x * seconds + startX - bitmap.getWidth() / 2);
            this.y = (float) (y * seconds + startY + 2000 * seconds * seconds - bitmap.getHeight() / 2);
        }
    }
}

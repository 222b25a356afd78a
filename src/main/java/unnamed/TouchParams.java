package unnamed;

/**
 * Where an ad was touched (down and up points, in the ad's view) and the view's size. Start and
 * end time are the moment the params were taken, right after the touch.
 */
public class TouchParams {
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;
    private final int width;
    private final int height;
    private final long startTime;
    private final long endTime;

    public TouchParams(int downX, int downY, int upX, int upY, int width, int height) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.width = width;
        this.height = height;
        this.startTime = System.currentTimeMillis();
        this.endTime = startTime;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

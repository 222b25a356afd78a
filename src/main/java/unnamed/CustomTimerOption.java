/*
 * Holds a countdown whose length is set after construction: until setMinutes is called remaining
 * is -1, so getRemainText returns null, and consume subtracts playback progress from remaining.
 */
package unnamed;

public class CustomTimerOption implements TimerOption {
    private int minutes;
    private String title;
    private int remaining;

    public CustomTimerOption(String title) {
        this.title = title;
        this.minutes = -1;
        this.remaining = -1;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
        this.remaining = minutes;
    }

    @Override
    public void consume(int progress) {
        remaining -= progress;
    }

    @Override
    public void tick() {
    }

    @Override
    public boolean isFinished() {
        return remaining <= 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getRemainText() {
        // Any negative remaining, including the -1 set before setMinutes, yields null rather than
        // a formatted duration.
        if (remaining < 0) {
            return null;
        }
        return XimaUtils.formatDuration(remaining);
    }

    @Override
    public String getKey() {
        return "customize";
    }
}

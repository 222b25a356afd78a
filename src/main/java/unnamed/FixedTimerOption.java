/*
 * A countdown whose length is fixed at construction: consume subtracts playback progress from
 * remaining, tick does nothing, and the option is finished once remaining reaches zero or less.
 */
package unnamed;

public class FixedTimerOption implements TimerOption {
    private int total;
    private int remaining;
    private String title;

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

    public FixedTimerOption(int minutes, String title) {
        this.total = minutes;
        this.remaining = minutes;
        this.title = title;
    }

    @Override
    public String getRemainText() {
        return XimaUtils.formatDuration(remaining);
    }

    @Override
    public String getKey() {
        // Built from the total, so the key stays the same while remaining falls.
        String sKey = "fix_" + String.valueOf(total);
        return sKey;
    }
}

/*
 * Counts down whole items: tick takes one off the remaining count and consume ignores progress, so
 * a count of 2 finishes after two ticks.
 */
package unnamed;

public class CountTimerOption implements TimerOption {

    private int count;
    private int remaining;
    private String title;

    @Override
    public void consume(int progress) {

    }

    @Override
    public void tick() {
        remaining--;
    }

    @Override
    public boolean isFinished() {
        return remaining <= 0;
    }

    @Override
    public String getRemainText() {
        return "还剩" + String.valueOf(remaining) + "条";
    }

    public CountTimerOption(int count, String title) {
        this.count = count;
        this.remaining = count;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getKey() {
        // Uses the starting count, so the key stays the same while remaining falls.
        String sKey = "count_" + String.valueOf(count);
        return sKey;
    }
}

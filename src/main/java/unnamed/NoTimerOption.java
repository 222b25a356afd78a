/*
 * Stands for having no timer: it never finishes, shows no remaining text, ignores tick and
 * consume, and reports the fixed key noTimer.
 */
package unnamed;

public class NoTimerOption implements TimerOption {

    private String label;

    public NoTimerOption(String label) {
        this.label = label;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getRemainText() {
        return null;
    }

    @Override
    public void consume(int progress) {

    }

    @Override
    public void tick() {

    }

    @Override
    public String getKey() {
        return "noTimer";
    }
}

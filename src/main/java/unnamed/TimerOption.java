/*
 * Contract shared by timer choices: countdown state, display text and a matching key.
 */
package unnamed;

public interface TimerOption {
    boolean isFinished();

    String getTitle();

    String getRemainText();

    void consume(int progress);

    void tick();

    String getKey();
}

/*
 * Drives the machine by passing runStep a callback that calls next again, so each step starts only
 * once the previous one invokes that callback.
 */
package unnamed;

/**
 * Runs a ThemeSubscribeStateMachine step after step until it is done.
 */
public class StateMachineExecutor {
    private final ThemeSubscribeStateMachine machine;

    public StateMachineExecutor(ThemeSubscribeStateMachine machine) {
        this.machine = machine;
    }

    public void start() {
        next();
    }

    private void next() {
        // The chain stops once isDone is true, including before the first step.
        if (!machine.isDone()) {
            machine.runStep(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            });
        }
    }
}

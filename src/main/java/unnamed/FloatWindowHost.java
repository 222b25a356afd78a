package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A screen that shows the floating audio player in one of its containers. The player is made on
 * first use; states are 0 hidden, 1 loading, 2 playing, 3 paused (see AudioPlayerController).
 */
public abstract class FloatWindowHost {

    private AudioPlayerController controller;
    private int state;

    public abstract Context getContext();

    public abstract int getContainerId();

    /** The screen's activity: the context, when it is one. */
    public Activity getActivity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    private AudioPlayerController getController() {
        if (controller == null) {
            controller = AudioPlayerController.create(this);
            if (controller != null) {
                controller.setupCallbacks();
            }
        }
        return controller;
    }

    /** Shows the player in the state; without the container nothing is shown. */
    public void setState(int state) {
        this.state = state;
        AudioPlayerController player = getController();
        if (player != null) {
            player.setState(state);
        }
    }

    /** The screen went away: the player leaves its container, keeping its state for resume. */
    public void pause() {
        if (controller != null) {
            controller.setState(0);
        }
    }

    /** The screen is back: the player shows again in its last state. */
    public void resume() {
        refresh();
    }

    /** Shows the player again in its last state, e.g. after the list scrolled. */
    public void refresh() {
        if (state != 0) {
            setState(state);
        }
    }
}

/*
 * Immutable event made of an integer state plus muted and fullscreen flags, all fixed at
 * construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class PlayStateEvent implements IBaseEvent {
    public final int state;
    public final boolean muted;
    public final boolean fullscreen;

    public PlayStateEvent(int state, boolean muted, boolean fullscreen) {
        this.state = state;
        this.muted = muted;
        this.fullscreen = fullscreen;
    }
}

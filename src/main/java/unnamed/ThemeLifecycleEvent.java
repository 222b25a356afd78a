/*
 * An event wrapping a single LifecycleEvent, set once in the constructor and read through its
 * getter.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.rxlifecycle.LifecycleEvent;

public class ThemeLifecycleEvent implements IBaseEvent {
    private final LifecycleEvent lifecycleEvent;

    public ThemeLifecycleEvent(LifecycleEvent lifecycleEvent) {
        this.lifecycleEvent = lifecycleEvent;
    }

    public LifecycleEvent getLifecycleEvent() {
        return lifecycleEvent;
    }
}

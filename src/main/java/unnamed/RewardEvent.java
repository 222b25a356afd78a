package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** A step of a reward video ad; type tells which (0 load error, 1 loaded, 2 shown, ...). */
public class RewardEvent implements IBaseEvent {

    public final int type;

    public RewardEvent(int type) {
        this.type = type;
    }
}

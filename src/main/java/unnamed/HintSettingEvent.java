package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A search hint for one channel: key is the channel id, value the hint text.
 */
public class HintSettingEvent implements IBaseEvent {

    public String key;
    public String value;
}

/*
 * Event carrying one string value, set at construction and read through getValue.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class SingleStringEvent implements IBaseEvent {
    String value;
    public SingleStringEvent(String v){
        value = v;
    }
    public String getValue(){
        return value;
    }
}

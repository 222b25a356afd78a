/*
 * Attaches click handling to views built from a layout that carry a ViewTagHolder with a unique
 * id. Each click posts a ClickEvent message, made from the event name, that id and the binder's
 * current eventParams, onto the shared event bus.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.chameleon.R;

import org.json.JSONObject;

/**
 * Chameleon action 事件绑定器
 */
public class ElementClickBinder {

    private JSONObject eventParams;

    public void setEventParams(JSONObject object) {
        eventParams = object;
    }

    public JSONObject getEventParams() {
        return eventParams;
    }

    public void bindClickAction(View view, ViewEventData eventData) {
        // Views without the expected tag holder, or whose unique id is empty, are left untouched.
        if (view == null || !(view.getTag(R.id.dynamicui_xml_element) instanceof ViewTagHolder)) {
            return;
        }
        String uniqueId =
                ((ViewTagHolder) view.getTag(R.id.dynamicui_xml_element)).getAttrs().getUniqueId();
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }

        final String eventName = eventData.eventName;
        // Views may be created disabled or non-clickable, and then the listener would never fire.
        enableClickable(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ClickEvent clickEvent =
                        new ClickEvent(eventName, uniqueId, eventParams);
                EventBus2.getInstance().post(clickEvent.toMessage());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void enableClickable(View view) {
        view.setEnabled(true);
        view.setClickable(true);
    }
}

package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses a template's JSON source: {"type": the view parser's class name, "attrs": {name: value},
 * "children": [nodes]}. A value written "${path}" is a script, resolved against the bound data.
 */
public class TemplateParser {

    /**
     * @return the template, or EMPTY when the source is not a valid template
     */
    public ChameleonLock parse(String json) {
        try {
            return parseNode(new JSONObject(json));
        } catch (JSONException e) {
            ChameleonLogger.exception(e);
            return ChameleonLock.EMPTY;
        }
    }

    private ChameleonLock parseNode(JSONObject node) throws JSONException {
        ViewAttributes attributes = new ViewAttributes();
        JSONObject attrs = node.optJSONObject("attrs");
        if (attrs != null) {
            Iterator<String> keys = attrs.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                String value = attrs.getString(name);
                boolean script = value.startsWith("${") && value.endsWith("}");
                attributes.getAttributes().put(name,
                        new ViewModel(script ? value.substring(2, value.length() - 1) : value, script));
            }
        }
        List<ChameleonLock> children = new ArrayList<>();
        JSONArray childNodes = node.optJSONArray("children");
        if (childNodes != null) {
            for (int i = 0; i < childNodes.length(); i++) {
                children.add(parseNode(childNodes.getJSONObject(i)));
            }
        }
        return new ChameleonLock(node.getString("type"), attributes, children);
    }
}

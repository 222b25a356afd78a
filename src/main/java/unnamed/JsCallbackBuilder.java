package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the script that calls one of the page's window.wellatro callbacks, if the page has it:
 * "javascript:window.wellatro.fn && window.wellatro.fn(arg1, arg2);void(0);". String arguments
 * are quoted as JavaScript strings; other arguments are written as they are.
 */
public class JsCallbackBuilder {
    private String functionName;
    private final List<String> arguments = new ArrayList<>();

    public JsCallbackBuilder setFunctionName(String functionName) {
        this.functionName = functionName;
        return this;
    }

    public JsCallbackBuilder addArgument(Object value, Class<?> type) {
        if (type == String.class) {
            arguments.add(value == null ? "null" : JSONObject.quote((String) value));
        } else {
            arguments.add(String.valueOf(value));
        }
        return this;
    }

    public String build() {
        String function = "window.wellatro." + functionName;
        StringBuilder sb = new StringBuilder("javascript:").append(function).append(" && ").append(function).append('(');
        for (int i = 0; i < arguments.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(arguments.get(i));
        }
        return sb.append(");void(0);").toString();
    }
}

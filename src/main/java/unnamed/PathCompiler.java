package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Resolves the data-path expressions of template attributes; layout parsers hand it to
 * ViewModel.resolve.
 */
public class PathCompiler {

    /**
     * @param path dot-separated keys ("author.name"); an empty path is the data itself
     * @return the value at the path in JSON objects or maps, or null when the path leads nowhere
     */
    public Object resolve(Object data, String path) {
        Object current = data;
        if (path == null || path.isEmpty()) {
            return current;
        }
        for (String key : path.split("\\.")) {
            if (current instanceof JSONObject) {
                current = ((JSONObject) current).opt(key);
            } else if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(key);
            } else {
                return null;
            }
        }
        return current;
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The attributes a template gives one view, by attribute name.
 */
public class ViewAttributes {

    private final Map<String, ViewModel> attributes = new HashMap<>();

    public Map<String, ViewModel> getAttributes() {
        return attributes;
    }
}

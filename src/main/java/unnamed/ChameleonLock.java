package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A parsed template: one view node with the parser class that builds its view, its attributes
 * and its child nodes. EMPTY stands for a template that could not be loaded. The class is also the
 * lock of the engine's shared instances.
 */
public class ChameleonLock {

    public static final ChameleonLock EMPTY =
            new ChameleonLock(null, new ViewAttributes(), Collections.<ChameleonLock>emptyList());

    public final String type;

    public final ViewAttributes attributes;

    public final List<ChameleonLock> children;

    public ChameleonLock(String type, ViewAttributes attributes, List<ChameleonLock> children) {
        this.type = type;
        this.attributes = attributes;
        this.children = children;
    }
}

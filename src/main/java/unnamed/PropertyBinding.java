package unnamed;

/**
 * How a template attribute reaches a view: the view's setter to call, the attribute it comes from
 * (empty for the view's data), the view class, the type of the value and the converter that turns
 * the attribute's text into that value.
 */
public class PropertyBinding {
    public final String methodName;
    public final String attributeName;
    public final Class viewClass;
    public final Class valueClass;
    public final Class converterClass;

    public PropertyBinding(String methodName, String attributeName, Class viewClass, Class valueClass,
                           Class converterClass) {
        this.methodName = methodName;
        this.attributeName = attributeName;
        this.viewClass = viewClass;
        this.valueClass = valueClass;
        this.converterClass = converterClass;
    }
}

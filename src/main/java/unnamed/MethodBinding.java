/*
 * Holds a reflected view method together with the view class that owns it, the type of its value
 * and the converter class for raw values.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodBinding {

    public Class<?> viewClass;//控件类型。如TextView
    public Method method;//控件的方法。如setTextSize
    public Class<?> valueClass;//控件对应属性的值的类型
    public Class<? extends TemplateSource> converterClass;//自定义的class

    public MethodBinding(Method method, Class<?> viewClass, Class<?> valueClass, Class<? extends TemplateSource> converterClass) {
        this.method = method;
        this.viewClass = viewClass;
        this.valueClass = valueClass;
        this.converterClass = converterClass;
    }
}

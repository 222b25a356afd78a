/*
 * Keeps one process-wide cache from parser class to attribute bindings, built the first time each
 * class is asked for. Building walks the class chain from its root down to the class, gathers
 * matching PropertyBindings from every binding map in ChameleonConfig and resolves each to a
 * public method on the parser class. Later entries replace earlier ones with the same attribute
 * name, and a binding whose method is missing is logged and left out.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute bindings of each parser class, from the bindings in ChameleonConfig: attribute
 * name to the parser's setter (target, String value, converter). A class also takes the bindings
 * registered for its superclasses; its own win on the same attribute.
 */
public final class BindingRegistry {

    private static final BindingRegistry instance = new BindingRegistry();

    private final Map<Class<?>, Map<String, MethodBinding>> bindingsByClass = new HashMap<>();

    private BindingRegistry() {
    }

    public static BindingRegistry getInstance() {
        return instance;
    }

    /**
     * The lock guards the cache; the map returned is the cached instance itself, shared by all
     * callers.
     */
    public synchronized Map<String, MethodBinding> getBindings(Class<?> parserClass) {
        Map<String, MethodBinding> bindings = bindingsByClass.get(parserClass);
        if (bindings == null) {
            bindings = new HashMap<>();
            List<Class<?>> classes = new ArrayList<>();
            // Inserting at index 0 orders the chain root first, e.g. [Object, A, B] for B extends
            // A, so B's bindings are added last and overwrite A's.
            for (Class<?> c = parserClass; c != null; c = c.getSuperclass()) {
                classes.add(0, c);
            }
            for (Class<?> c : classes) {
                for (Map<Class, List<PropertyBinding>> registered : ChameleonConfig.getInstance().getBindings()) {
                    List<PropertyBinding> list = registered.get(c);
                    if (list != null) {
                        for (PropertyBinding binding : list) {
                            addBinding(bindings, parserClass, binding);
                        }
                    }
                }
            }
            bindingsByClass.put(parserClass, bindings);
        }
        return bindings;
    }

    @SuppressWarnings("unchecked")
    private static void addBinding(Map<String, MethodBinding> bindings, Class<?> parserClass, PropertyBinding binding) {
        try {
            // getMethod finds only public methods, inherited ones included, so a binding
            // registered on a superclass resolves on the subclass.
            Method method = parserClass.getMethod(binding.methodName, binding.viewClass, binding.valueClass,
                    binding.converterClass);
            bindings.put(binding.attributeName,
                    new MethodBinding(method, binding.viewClass, binding.valueClass, binding.converterClass));
        } catch (NoSuchMethodException e) {
            ChameleonLogger.error(parserClass.getName() + " has no " + binding.methodName);
        }
    }
}

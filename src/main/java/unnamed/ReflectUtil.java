package unnamed;

import java.lang.reflect.Method;

/**
 * Calls into classes that only a plug-in's class loader knows.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** Loads the class through the loader and calls its static method with the arguments. */
    public static Object invokeStaticMethod(ClassLoader classLoader, String className, String methodName,
                                            Class<?>[] parameterTypes, Object... args) throws Exception {
        Class<?> clazz = Class.forName(className, true, classLoader);
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}

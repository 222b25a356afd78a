package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;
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

    /**
     * Calls an instance method, looked up on the object's class and its superclasses; returns
     * its result, or null when the method is missing or fails.
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object... args) {
        for (Class<?> clazz = target.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** The value of a declared field of the object's class, or null when it cannot be read. */
    public static Object getFieldValue(Object target, String fieldName) {
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    /** The class of that name, or null when there is none. */
    public static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The binder interface that the AIDL stub class (such as "android.app.INotificationManager$Stub")
     * makes of the binder, or null.
     */
    public static Object asInterface(String stubClassName, IBinder binder) {
        try {
            Method method = Class.forName(stubClassName).getMethod("asInterface", IBinder.class);
            return method.invoke(null, binder);
        } catch (Exception e) {
            return null;
        }
    }

    /** The system's service manager. */
    public static final class SystemService {

        private SystemService() {
        }

        /** The binder of the named system service, or null. */
        public static IBinder getService(String name) {
            try {
                Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                return (IBinder) method.invoke(null, name);
            } catch (Exception e) {
                return null;
            }
        }
    }
}

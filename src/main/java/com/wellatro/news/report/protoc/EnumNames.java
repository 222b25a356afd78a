package com.wellatro.news.report.protoc;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of the report enums' values, as declared in their constant classes.
 */
public final class EnumNames {

    private static SparseArray<String> actionMethodNames;

    private EnumNames() {
    }

    /**
     * The name of the ActionMethod constant holding this number (STOP_APP for 1), or "" when no
     * constant holds it. The table is read once from ActionMethod's fields.
     */
    public static synchronized String fromActionMethod(int actionMethod) {
        if (actionMethodNames == null) {
            actionMethodNames = new SparseArray<>();
            for (Field field : ActionMethod.class.getDeclaredFields()) {
                if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                    try {
                        actionMethodNames.put(field.getInt(null), field.getName());
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return actionMethodNames.get(actionMethod, "");
    }
}

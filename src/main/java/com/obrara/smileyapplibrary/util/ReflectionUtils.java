package com.obrara.smileyapplibrary.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtils {

    /**
     * Value of the public static int field of that name, e.g. a drawable id of a resource-id
     * class. A missing name, a field that is not a static int, or any failure gives 0; nothing is
     * thrown.
     */
    public static int getStaticIntField(Class<?> cls, String name) {
        if (cls == null || name == null || name.isEmpty()) {
            return 0;
        }
        try {
            Field field = cls.getField(name);
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                return field.getInt(null);
            }
        } catch (Exception e) {
            // unknown name: 0
        }
        return 0;
    }
}

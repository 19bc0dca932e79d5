/*
 * Reads a public static int field by its name at run time, for callers that only know that name as
 * a string.
 */
package com.obrara.smileyapplibrary.util;

public class ReflectionUtils {

    /**
     * Value of the public static int field of that name, e.g. a drawable id of a resource-id
     * class; 0 when there is no such field. Nothing is thrown.
     */
    public static int getStaticIntField(Class<?> cls, String name) {
        try {
            return cls.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}

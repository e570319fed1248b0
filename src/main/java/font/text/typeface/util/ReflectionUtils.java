/*
 * Static reflection helpers: the lookup methods find a declared field or a public method by name
 * and make it accessible, and the access methods read, write or invoke what the lookups return,
 * swallowing access failures instead of throwing.
 */
package font.text.typeface.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {

    /**
     * An IllegalAccessException yields null, which a caller cannot tell apart from a field that
     * really holds null.
     */
    static Object getFieldValue(Field field, Object object) {
        Object obj = null;
        try {
            obj = field.get(object);
        } catch (IllegalAccessException ignored) {
        }
        return obj;
    }

    static Field getDeclaredField(Class clazz, String name) {
        Field field = null;
        try {
            field = clazz.getDeclaredField(name);
            field.setAccessible(true);
        } catch (NoSuchFieldException ignored) {
        }
        return field;
    }

    static void invokeMethod(Object object, Method method, Object... args) {
        if (method != null) {
            try {
                method.invoke(object, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    static void setFieldValue(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException ignored) {
        }
    }

    static Method findMethod(Class clazz, String methodName) {
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            // Matches on the name alone, so among overloads or inherited public methods the first
            // one in getMethods order is returned; null when nothing matches.
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }
}

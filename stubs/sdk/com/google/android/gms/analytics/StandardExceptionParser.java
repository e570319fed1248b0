/*
 * Describes the innermost cause of an exception; if no stack frame's class name starts with an
 * included package, the top frame is used, and the plain prefix test lets com.app also match a
 * class in com.apple.
 */
package com.google.android.gms.analytics;

/* Stand-in for Google Play services' analytics StandardExceptionParser: describes an exception as "Name (@Class:method:line) {thread}" from its root cause, preferring a stack frame of the app's own packages. */

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {
    private final List<String> includedPackages = new ArrayList<>();

    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
        includedPackages.add(context.getApplicationContext().getPackageName());
        if (additionalPackages != null) {
            includedPackages.addAll(additionalPackages);
        }
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement element = bestStackTraceElement(cause);
        if (element != null) {
            String className = element.getClassName();
            description.append(String.format(" (@%s:%s:%s)",
                    className.substring(className.lastIndexOf('.') + 1),
                    element.getMethodName(),
                    element.getLineNumber()));
        }
        if (threadName != null) {
            description.append(String.format(" {%s}", threadName));
        }
        return description.toString();
    }

    private StackTraceElement bestStackTraceElement(Throwable t) {
        StackTraceElement[] elements = t.getStackTrace();
        if (elements == null || elements.length == 0) {
            return null;
        }
        for (StackTraceElement element : elements) {
            for (String packageName : includedPackages) {
                if (element.getClassName().startsWith(packageName)) {
                    return element;
                }
            }
        }
        return elements[0];
    }
}

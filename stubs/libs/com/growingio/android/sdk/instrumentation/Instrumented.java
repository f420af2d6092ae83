// Stand-in for GrowingIO (com.growingio.android.sdk.instrumentation.Instrumented):
// a marker annotation.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a class or method whose events VdsAgent hooks into; it has no effect.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Instrumented {
}

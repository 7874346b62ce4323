/*
 * Declares a call that returns a value and lists no checked exceptions.
 */
package com.soltevo.nmsdk.common.util;

public interface UncheckedCallable<V> {
    V call();
}

/*
 * Maps one input value of type S to a result of type T.
 */
package com.soltevo.nmsdk.common.util;

@Deprecated
public interface Transformer<S,T> {
	public T transform(S input);
}

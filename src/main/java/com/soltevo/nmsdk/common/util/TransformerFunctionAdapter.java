/*
 * Wraps a Transformer as a Guava Function: apply passes each call straight to transform. Instances
 * come only from create, since the constructor is private.
 */
package com.soltevo.nmsdk.common.util;

import com.google.common.base.Function;

public class TransformerFunctionAdapter<F,T> implements Function<F,T> {
	
	private Transformer<F,T> transformer;
	
	private TransformerFunctionAdapter(Transformer<F,T> transformer) {
		this.transformer = transformer;
	}
	
	public static <F,T> TransformerFunctionAdapter<F,T> create(Transformer<F,T> transformer) {
		return new TransformerFunctionAdapter<F,T>(transformer);
	}
	
	@Override
	public T apply(F from) {
		return transformer.transform(from);
	}
}

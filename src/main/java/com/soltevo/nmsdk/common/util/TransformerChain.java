/*
 * Composes transformers by feeding each one's output into the next, in constructor order, so the
 * whole chain is itself a single Transformer.
 */
package com.soltevo.nmsdk.common.util;

public class TransformerChain<S,T> implements Transformer<S,T> {

	private Transformer [] transformers;
	
	@SuppressWarnings("unchecked")
	public TransformerChain(Transformer ...transformers) {
		this.transformers = transformers;
	}
	
	public static <A,B,C> TransformerChain<A,C> newInstance(Transformer<A,B> t1, Transformer<B,C> t2) {
		return new TransformerChain<A,C>(t1, t2);
	}
	
	@SuppressWarnings("unchecked")
	public T transform(S input) {
		// With no transformers the input itself is returned.
		Object result = input;
		for (Transformer t : transformers) {
			result = t.transform(result);
		}
		return (T) result;
	}
}

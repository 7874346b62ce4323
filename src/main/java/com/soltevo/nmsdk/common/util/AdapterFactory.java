package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.MessageBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

/**
 * Factory for Adapter instances.<br/><br/>
 *
 * An Adapter class is a class implementing {@link Adapter}.  {@link #buildAdapter(Class, Object)}
 * creates a CGLIB subclass of it and sets the given adaptee on the new instance.  Non-abstract
 * methods of the Adapter class are invoked normally.  Every other abstract method is looked up by
 * name and parameter types on the adaptee's class and invoked through
 * {@link Adapter#adapt(AdapterFactory.AdapteeInvoker, Object, Method, Object[]) Adapter.adapt}.
 */
public class AdapterFactory {
	/**
	 * An Adapter that changes the interface of some other entity (Adaptee).<br/><br/>
	 *
	 * Methods implemented by the Adapter class run as-is.  Abstract methods are forwarded to the
	 * Adaptee method with the same name and parameter types.  To inject custom behavior into the
	 * call context of the Adaptee methods, implement
	 * {@link #adapt(AdapterFactory.AdapteeInvoker, Object, Method, Object[]) Adapter.adapt}.
	 *
	 * @param <T> The Adaptee type.
	 */
	public static interface Adapter<T> {
		/**
		 * The inverse of {@link #setAdaptee(Object)}, i.e. accessor method that returns the adaptee.
		 *
		 * @return The adaptee, or null if none has been set.
		 */
		T getAdaptee();

		/**
		 * The inverse of {@link #getAdaptee()}.  Called by {@link AdapterFactory#buildAdapter(Class, Object)}
		 * right after the Adapter is created.
		 *
		 * @param adaptee The entity the Adapter forwards calls to.
		 */
		void setAdaptee(T adaptee);

		/**
		 * Called when {@link #getAdaptee()} returns a null value before an Adaptee method is invoked.
		 * When left abstract, an IllegalStateException is thrown, however an Adapter implementation can
		 * set the Adaptee via {@link #setAdaptee(Object)} to support dynamic initialization of Adaptees.
		 */
		void handleNullAdaptee();

		/**
		 * Invoked for every forwarded Adaptee method.  When left abstract, the call is simply passed to
		 * <code>adapteeInvoker</code>.  An implementation can wrap that call with custom behavior.
		 *
		 * @param adapteeInvoker Invoker to use for calling <code>method</code> on <code>adaptee</code>.
		 * @param adaptee The Adaptee instance.
		 * @param method The Adaptee method matching the invoked Adapter method.
		 * @param args The arguments the Adapter method was called with.
		 * @return The result of the call.
		 * @throws Throwable Whatever the invoked method or the implementation throws.
		 */
		Object adapt(AdapteeInvoker adapteeInvoker, Object adaptee, Method method, Object[] args) throws Throwable;
	}

	/**
	 * Invokes methods on Adaptees.  Instances are passed to
	 * {@link Adapter#adapt(AdapteeInvoker, Object, Method, Object[]) Adapter.adapt}.
	 */
	public static interface AdapteeInvoker {
		/**
		 * @param adaptee Entity to invoke <code>method</code> on.
		 * @param method Method to invoke on <code>adaptee</code> with parameters <code>args</code>.
		 * @param args Parameters to pass to <code>method</code>
		 * @return The result of the invoked <code>method</code> on <code>adaptee</code>
		 * @throws Throwable If <code>method</code> on <code>adaptee</code> throws, the exception
		 * it threw.
		 */
		Object invoke(Object adaptee, Method method, Object[] args) throws Throwable;
	}

	/**
	 * A single interceptor is shared by all adapters; it holds no state, and the adaptee is read
	 * from each adapter instance.
	 */
	private static final AdapterMethodInterceptor ADAPTER_METHOD_INTERCEPTOR = new AdapterMethodInterceptor();

	private AdapterFactory() {}

	/**
	 * Builds a concrete Adapter instance of the given Adapter class for the given Adaptee.
	 *
	 * @param adapter The adapter implementation class.  The class must be an <code>Adapter</code>
	 * implementation, including a default no-arg constructor.
	 * @param adaptee The object to pass to the newly instantiated <code>Adapter</code> instance.
	 * @return A fully instantiated <code>Adapter</code> with <code>adaptee</code> set.
	 * @param <T> The result adapter type.
	 */
	public static <T extends Adapter> T buildAdapter(Class<T> adapter, Object adaptee) {
		Enhancer enhancer = new Enhancer();
		enhancer.setSuperclass(adapter);
		enhancer.setCallback(ADAPTER_METHOD_INTERCEPTOR);
		// create() calls the adapter's no-arg constructor, so the adaptee is still null while that
		// constructor runs.
		T result = (T) enhancer.create();
		result.setAdaptee(adaptee);
		return result;
	}

	private static class AdapterMethodInterceptor implements MethodInterceptor, AdapteeInvoker {
		/*
		 * All abstract methods are assumed to be Adaptee methods, while
		 * non-abstract methods are assumed to be Adapter implementations.
		 */
		@Override
		public Object intercept(Object object, Method adapterMethod, Object[] args, MethodProxy methodProxy) throws Throwable {
			// Concrete methods, including any implemented getAdaptee, setAdaptee or adapt, run the
			// subclass code unchanged.
			if (!Modifier.isAbstract(adapterMethod.getModifiers())) {
				return methodProxy.invokeSuper(object, args);
			}

			// This must come before the generic lookup; otherwise an abstract adapt would be
			// looked up on the adaptee. The default behavior only forwards to the invoker.
			if (adapterMethod.getName().equals("adapt")) {
				AdapteeInvoker adapteeInvoker = (AdapteeInvoker) args[0];
				Object adaptee = args[1];
				Method adapteeMethod = (Method) args[2];
				// args[3] is the argument array of the original Adapter call.
				Object[] invocationArgs = (Object[]) args[3];
				return adapteeInvoker.invoke(adaptee, adapteeMethod, invocationArgs);
			}

			// Default for an abstract handleNullAdaptee: fail with the adapter class name.
			if (adapterMethod.getName().equals("handleNullAdaptee")) {
				throw new IllegalStateException(MessageBundle.localizeMessage(MsgKey.UTIL_NULL_ADAPTEE, object.getClass().getName()));
			}

			Adapter<?> adapter = (Adapter) object;

			// An implementation may set the adaptee here, which is why getAdaptee() is read again
			// below.
			if (adapter.getAdaptee() == null) adapter.handleNullAdaptee();

			Class<?> adapteeClass = adapter.getAdaptee().getClass();

			// getMethod finds public methods only, including inherited ones, and needs exact
			// parameter types; otherwise it throws NoSuchMethodException.
			Method adapteeMethod = adapteeClass.getMethod(adapterMethod.getName(), adapterMethod.getParameterTypes());
			// Allows calling a public method declared in a non-public class.
			adapteeMethod.setAccessible(true);
			// The adaptee's return type must fit the adapter's. For example, an adapter returning
			// Object accepts an adaptee returning String, but not the reverse.
			if (!adapterMethod.getReturnType().isAssignableFrom(adapteeMethod.getReturnType())) {
				throw new NoSuchMethodException(adapterMethod.toString());
			}

			// Passes this interceptor as the invoker, so an adapt implementation can wrap the
			// reflective call.
			return adapter.adapt(this, adapter.getAdaptee(), adapteeMethod, args);
		}

		@Override
		public Object invoke(Object adaptee, Method method, Object[] args) throws Throwable {
			try {
				return method.invoke(adaptee, args);
			}
			catch (InvocationTargetException exception) {
				// Unwraps the reflection wrapper, so callers see the exception the adaptee itself
				// threw.
				throw exception.getCause();
			}
		}
	}
}

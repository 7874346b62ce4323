package com.soltevo.nmsdk.common.util;

import com.google.common.base.Function;
import com.google.common.primitives.Primitives;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers for configuration values and bean properties.
 */
public class ClassUtils {

	private ClassUtils() {}

	/**
	 * Creates a <code>type</code> from its text: the text itself for String, otherwise the static
	 * <code>valueOf(String)</code> of the type (Boolean, Integer, Long, Double, Float, enums), or
	 * else its <code>(String)</code> constructor (File, Interval). A failing conversion throws the
	 * exception of valueOf or of the constructor.
	 */
	public static <T> T createObject(Class<T> type, String value) throws Exception {
		// The value is returned as is rather than through String's constructor, since String has
		// no valueOf(String).
		if (type == String.class) {
			return type.cast(value);
		}
		try {
			Method valueOf = type.getMethod("valueOf", String.class);
			// An instance valueOf, or one returning another type, is skipped, and the constructor
			// is tried instead.
			if (Modifier.isStatic(valueOf.getModifiers()) && type.isAssignableFrom(valueOf.getReturnType())) {
				// The target is null because the method is static.
				return type.cast(invoke(valueOf, null, value));
			}
		} catch (NoSuchMethodException e) {
			// no valueOf, try the constructor
		}
		try {
			// A type with neither method makes getConstructor throw NoSuchMethodException to the
			// caller.
			return type.getConstructor(String.class).newInstance(value);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	/**
	 * A function that reads bean property <code>p</code> of the objects it is applied to, through
	 * <code>getP()</code>, else a field named <code>p</code>, else <code>isP()</code>.
	 */
	public static <S, T> Function<S, T> createFunctionForBeanProperty(final String propertyName) {
		return new Function<S, T>() {
			@Override
			@SuppressWarnings("unchecked")
			public T apply(S obj) {
				// The lookup runs on the runtime class at each call, so a subclass's own
				// properties are found. A null obj throws NullPointerException.
				Class<S> objClass = (Class<S>) obj.getClass();
				Transformer<S, Object> getter;
				try {
					getter = Transformers.propertyTransformer(objClass, Object.class, propertyName);
				} catch (UnsupportedOperationException e) {
					// isP() is tried only when the getter-or-field lookup throws
					// UnsupportedOperationException.
					getter = Transformers.methodTransformer(objClass, Object.class, "is" + StringUtils.initialUpperCase(propertyName));
				}
				return (T) getter.transform(obj);
			}
		};
	}

	/**
	 * Like <code>target.isAssignableFrom(candidate)</code>, but a primitive and its wrapper count as
	 * the same type, as they do once reflection boxes a value.
	 */
	public static boolean typeAssignableFrom(Class<?> target, Class<?> candidate) {
		// For example, int and Integer match both ways, but long from int does not, since Long is
		// not assignable from Integer.
		return Primitives.wrap(target).isAssignableFrom(Primitives.wrap(candidate));
	}

	private static Object invoke(Method method, Object obj, Object... args) throws Exception {
		try {
			return method.invoke(obj, args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private static Exception unwrap(InvocationTargetException e) {
		// An Error cause is left wrapped, since only an Exception can be returned.
		return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
}

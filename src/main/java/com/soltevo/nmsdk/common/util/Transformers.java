package com.soltevo.nmsdk.common.util;

import com.google.common.primitives.Primitives;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Transformers {

	private Transformers() {}

	/**
	 * create a <code>Transformer</code> object which wraps a field of a class.
	 * 
	 * @param objClass
	 *            the class of the objects to transform
	 * @param fieldClass
	 *            the class of the field values
	 * @param field
	 *            the field
	 * @return
	 */
	@SuppressWarnings("unchecked")
	static public <S, T> Transformer<S, T> fieldTransformer(Class<S> objClass,
			Class<T> fieldClass, Field field) {
		// The raw type skips a generic check; the field type is tested only by the assert in
		// FieldTransformer.
		return new FieldTransformer(objClass, fieldClass, field);
	}

	/**
	 * create a <code>Transformer</code> object which wraps a field of a class. The field is found by
	 * searching the class hierarchy stating from <code>objClass</code>. The first instance field that
	 * matches the given name (and type) will be used.
	 * 
	 * @param objClass
	 *            the class of the objects to transform
	 * @param fieldClass
	 *            the class of the field values
	 * @param fieldName
	 *            the name of the field
	 * @return
	 */
	static public <S, T> Transformer<S, T> fieldTransformer(Class<S> objClass,
			Class<T> fieldClass, String fieldName) {
		Field f = findField(objClass, fieldClass, fieldName);
		if (f != null) {
			return fieldTransformer(objClass, fieldClass, f);
		}
		// Thrown when no instance field of that name with an assignable type exists anywhere in
		// the hierarchy.
		throw new UnsupportedOperationException(fieldName);
	}

	/**
	 * create a <code>Transformer</code> object that delegates to the provided Method. The method must:
	 * <ul>
	 * <li> not be static (it should be called as a method of the transformed object, not of its class)
	 * <li> have args.length parameters.
	 * </ul>
	 * 
	 * @param objClass
	 *            the class of the objects to transform
	 * @param returnClass
	 *            the class of the method's return values
	 * @param method
	 *            the method
	 * @param args
	 *            the arguments to the method
	 * @return
	 */
	@SuppressWarnings("unchecked")
	static public <S, T> Transformer<S, T> methodTransformer(Class<S> objClass, Class<T> returnClass,
			Method method, Object... args) {
		return new MethodTransformer(objClass, returnClass, method, args);
	}

	/**
	 * create a <code>Transformer</code> object that delegates to the provided Method. The
	 * <code>Transformer</code> object is created by finding the method by name: the first matching
	 * non-static method with no parameters will be used.
	 * 
	 * @param objClass
	 *            the class of the objects to transform
	 * @param returnClass
	 *            the class of the method's return values
	 * @param methodName
	 *            the name of the method
	 * @return
	 */
	static public <S, T> Transformer<S, T> methodTransformer(Class<S> objClass, Class<T> returnClass, String methodName) {
		// Only methods with no parameters are found, so the call goes out with no args.
		Method method = findMethod(objClass, returnClass, methodName);
		if (method != null) {
			return methodTransformer(objClass, returnClass, method);
		}
		throw new UnsupportedOperationException(methodName);
	}

	/**
	 * create a <code>Transformer</code> object that delegates to a field, given a propertyName. Given a
	 * propertyName "foo", this method first looks for an instance method of the class called "getFoo()" and
	 * if that is not found and the property class is Boolean, looks for an instance method called "isFoo()".
	 * If no matching getter is found, a matching instance field called "foo" is looked for.
	 * 
	 * @param objClass
	 *            the class of the objects to transform
	 * @param propertyClass
	 *            the class of the field values
	 * @param propertyName
	 *            the property name
	 * @return
	 */
	static public <S, T> Transformer<S, T> propertyTransformer(Class<S> objClass, Class<T> propertyClass,
			String propertyName) {

		// Getter names are built from an upper-cased first char: "foo" gives getFoo, then isFoo.
		String methodSuffix = StringUtils.initialUpperCase(propertyName);
		Method getter = findMethod(objClass, propertyClass, "get" + methodSuffix);
		// The isFoo lookup runs only for Boolean.class, so a primitive boolean property never
		// looks for isFoo.
		if (getter == null && propertyClass.equals(Boolean.class)) {
			getter = findMethod(objClass, propertyClass, "is" + methodSuffix);
		}
		if (getter != null) {
			return methodTransformer(objClass, propertyClass, getter);
		}
		// A field is looked up only when no getter matches, so a getter always wins over a field
		// of the same name.
		Field field = findField(objClass, propertyClass, propertyName);
		if (field != null) {
			return fieldTransformer(objClass, propertyClass, field);
		}
		throw new UnsupportedOperationException(propertyName);
	}

	static public Transformer<Object, String> toStringTransformer() {
		return TO_STRING_TRANSFORMER;
	}

	/**
	 * Stateless, so one shared instance serves every caller.
	 */
	private static final Transformer<Object, String> TO_STRING_TRANSFORMER = new ToStringTransformer();

	private static class MethodTransformer<S, T> implements Transformer<S, T> {
		final private Method method;
		final private Class<T> returnClass;
		final private Object[] args;

		public MethodTransformer(Class<S> objClass, Class<T> returnClass, Method method, Object... args) {
			// The asserts run only with -ea; otherwise a wrong type or argument count shows up at
			// call time.
			assert ClassUtils.typeAssignableFrom(returnClass, method.getReturnType());
			assert method.getParameterTypes().length == args.length;
			this.method = method;
			this.returnClass = returnClass;
			this.args = args;
			// Lets private and protected methods be called; this changes the shared Method object.
			this.method.setAccessible(true);
		}

		public T transform(S obj) {
			try {
				// The same args array is passed on every call. Wrong types give ClassCastException
				// from cast (a primitive return class casts through its wrapper), and exceptions
				// thrown by the method come wrapped twice.
				return Primitives.wrap(returnClass).cast(method.invoke(obj, args));
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static class FieldTransformer<S, T> implements Transformer<S, T> {
		final private Field field;
		final private Class<T> returnClass;

		public FieldTransformer(Class<S> objClass, Class<T> returnClass, Field field) {
			assert ClassUtils.typeAssignableFrom(returnClass, field.getType());
			this.field = field;
			this.returnClass = returnClass;
			// Lets private fields be read; this changes the shared Field object.
			this.field.setAccessible(true);
		}

		public T transform(S obj) {
			try {
				return Primitives.wrap(returnClass).cast(field.get(obj));
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static class ToStringTransformer implements Transformer<Object, String> {
		public String transform(Object obj) {
			// A null input throws NullPointerException.
			return obj.toString();
		}
	}

	/**
	 * Searches subclass first, so an override is found before the superclass method; interface
	 * methods are not searched.
	 */
	private static Method findMethod(Class<?> clazz, Class<?> type, String name) {
		while (clazz != null) {
			for (Method m : clazz.getDeclaredMethods()) {
				if (m.getName().equals(name) && !Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 0) {
					if (ClassUtils.typeAssignableFrom(type, m.getReturnType())) {
						return m;
					}
				}
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}

	/**
	 * Searches subclass first, so a field in a subclass hides one of the same name higher up.
	 */
	private static Field findField(Class<?> clazz, Class<?> type, String name) {
		while (clazz != null) {
			for (Field f : clazz.getDeclaredFields()) {
				if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
					if (ClassUtils.typeAssignableFrom(type, f.getType())) {
						return f;
					}
				}
			}
			clazz = clazz.getSuperclass();
		}
		return null;
	}
}

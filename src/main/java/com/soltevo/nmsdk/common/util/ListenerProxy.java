package com.soltevo.nmsdk.common.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Hands out one proxy of a listener interface that forwards each call to every added listener.
 * Listeners are held weakly, so whoever adds one keeps it alive; calls on the proxy return null.
 */
public class ListenerProxy<T> implements InvocationHandler
{
	private final WeakBag<T> listeners = new WeakBag<T>();
	
	private final T proxy;
	
	public ListenerProxy(Class<T> listenerInterface)
	{
		// The handler is this object, so every call on the proxy arrives at invoke below.
		proxy = listenerInterface.cast(Proxy.newProxyInstance(
		    listenerInterface.getClassLoader(), new Class<?>[] { listenerInterface }, this));
	}
	
	public void addListener(T listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * Works with no listeners too: the calls then go nowhere.
	 */
	public T proxy()
	{
		return proxy;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// equals, hashCode and toString of the proxy are the ones of this object
		if (method.getDeclaringClass() == Object.class)
		{
			return method.invoke(this, args);
		}
		// Listeners are called in the order WeakBag gives. The first one that throws stops the
		// rest.
		for (T listener : listeners)
		{
			try
			{
				method.invoke(listener, args);
			}
			catch (InvocationTargetException e)
			{
				// The listener's own exception is rethrown instead of the reflection wrapper.
				throw e.getCause();
			}
		}
		// A listener method with a primitive return type would make the proxy throw
		// NullPointerException on this null.
		return null;
	}
}

package com.soltevo.nmsdk.common.util.fault;

/**
 *  Factory class used to override certain NMSDK classes for fault injection.
 */
public interface FaultFactory
{
	/**
	 * Called by the fault injection manager to create an object instance.
	 * 
	 * @param originalClass The originally expected class.
	 * @param classLoader   The NMSDK-specific class loader.
	 * 
	 * @return An object instance.
	 * 
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	<T> T createObject(Class<T> originalClass, ClassLoader classLoader)
	    throws InstantiationException, IllegalAccessException;
}

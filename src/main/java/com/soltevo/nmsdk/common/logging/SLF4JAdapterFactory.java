package com.soltevo.nmsdk.common.logging;

import org.slf4j.ILoggerFactory;
import org.slf4j.LoggerFactory;

/**
 * This class is a factory for creating SLF4J Adapters of LogAdapter.
 * 
 */
public class SLF4JAdapterFactory implements LogAdapterFactory{
	/**
	 * The SLF4J logger factory is looked up once, when this class is initialized; if SLF4J is
	 * absent that fails here and NALogger falls back to JDK logging.
	 */
	private static final ILoggerFactory FACTORY = LoggerFactory.getILoggerFactory();
	/**
	 * For the given name, this method will look up and return an appropriate adapter. 
	 * 
	 * @param name - the name of the logger for which the adapter is to be returned
	 * @return - an adapter associated with the given name
	 */
	@Override
	public LogAdapter createLogAdapter(String name) {
		return new SLF4JLoggerAdapter(FACTORY.getLogger(name));
	}

}

package com.soltevo.nmsdk.common.util.fault;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.nmsdk.common.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  The manager class that handles fault injection.
 */
public class FaultInjectionManager
{
	private static final NALogger logger = NALogger.getLogger(
	    FaultInjectionManager.class);
	
	/**
	 * Spec form is "method:className"; the first colon splits, so "class:a.B" gives method "class"
	 * and class "a.B".
	 */
	private static final Pattern SPEC_REGEX
	    = Pattern.compile("([^:]+):(.+)");
	
	public static final String CLASS_METHOD = "class";
	public static final String FACTORY_METHOD = "factory";
	public static final String SYSTEM_PROPERTY =
	    "com.soltevo.nmsdk.common.util.FaultClassPath";
	public static final String FAULT_MAP_FILE = "faults.properties";
	
	private static final FaultInjectionManager INSTANCE;
	
	private final Properties configuration;
	private final Map<ClassLoader, ClassLoader> chainedLoaders;
	private final URLClassLoader baseLoader;
	
	/**
	 * INSTANCE stays null unless the system property names a class path and a properties file
	 * loads from it; a failure is logged, never thrown.
	 */
	static
	{
		FaultInjectionManager manager = null;
		
		String classpath = System.getProperty(SYSTEM_PROPERTY);
		
		if (! StringUtils.isEmpty(classpath))
		{
			// The property is a platform path list, for example "a.jar:b" on Unix splitting into
			// two entries.
			String[] paths = classpath.split(File.pathSeparator);
			
			try
			{
				manager = new FaultInjectionManager(paths, FAULT_MAP_FILE);
				logger.info(MsgKey.UTIL_FAULT_INITIALIZED);
			}
			catch (Exception e)
			{
				logger.error(
				    MsgKey.UTIL_FAULT_ERROR_INITIALIZING, e, 
				    e.getLocalizedMessage());
			}
		}
		
		INSTANCE = manager;
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings("DP")
	public FaultInjectionManager(String[] paths, String propertiesFile)
	    throws IOException
	{
		configuration = new Properties();
		chainedLoaders = new HashMap<ClassLoader, ClassLoader>();
		URL[] urls = new URL[paths.length];
		
		for (int i = 0; i < paths.length; i ++)
		{
			urls[i] = new File(paths[i]).toURI().toURL();
		}
		
		// A null parent keeps the fault class path isolated from the application loader; classes
		// resolve only from these URLs and the bootstrap loader.
		baseLoader = new URLClassLoader(urls, null);
		
		// The properties file must live on the fault class path itself; its absence aborts
		// construction.
		InputStream stream = baseLoader.getResourceAsStream(propertiesFile);
		
		if (stream != null)
		{
			try
			{
				configuration.load(stream);
			}
			finally
			{
				stream.close();
			}
		}
		else
		{
			throw new FileNotFoundException(propertiesFile);
		}
	}
	
	/**
	 * Creates a new object instance. If there exist fault injection rules
	 * for the passed in class, then the rules are checked for a replacement
	 * class or a factory class. If no rules exist, or none are applicable,
	 * the original class's no-arg constructor is called.
	 * 
	 * @param originalClass The original (expected) class.
	 * @param matchTerms    The terms to look up in the fault injection rules.
	 * 
	 * @return An object instance. This is guaranteed to match
	 *         {@code originalClass}, although with fault injection,
	 *         the instance may represent a subclass.
	 * 
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public <T> T createObject(Class<T> originalClass, String... matchTerms)
	    throws InstantiationException, IllegalAccessException
	{
		// Terms are tried in order; the first one whose rule produces an object wins, and null
		// terms are skipped.
		for (String term : matchTerms)
		{
			if (term != null)
			{
				// Keys take the form "term.fully.qualified.ClassName".
				String mapEntry = term + '.' + originalClass.getName();
				
				logger.debug(MsgKey.UTIL_FAULT_KEY_LOOKUP, mapEntry);
				
				String replacementSpec = configuration.getProperty(mapEntry);
				
				if (! StringUtils.isEmpty(replacementSpec))
				{
					T result =
					    createReplacementObject(originalClass, replacementSpec);
					
					if (result != null)
					{
						return result;
					}
				}
			}
		}
		
		// Reached with no terms, no matching rule, or any rule returning null; the original class
		// then needs an accessible no-arg constructor.
		return originalClass.newInstance();
	}
	
	/**
	 * Creates a new class loader, chained off the parent class loader. If
	 * a previous call to this method was passed the same parent class
	 * loader, that previously created class loader is returned.
	 * 
	 * @param parent The parent class loader.
	 * @return A class loader.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings("DP")
	public ClassLoader getClassLoader(ClassLoader parent)
	{
		// This map is a plain HashMap, so concurrent callers are not synchronized; each parent
		// gets one cached loader.
		ClassLoader loader = chainedLoaders.get(parent);
		
		if (loader == null)
		{
			// Chaining to the original class's loader lets replacement classes see and subclass
			// it.
			loader = new URLClassLoader(baseLoader.getURLs(), parent);
			chainedLoaders.put(parent, loader);
		}
		
		return loader;
	}
	
	private <T> T createReplacementObject(Class<T> originalClass,
	    String replacementSpec)
	    throws InstantiationException, IllegalAccessException
	{
		Matcher m = SPEC_REGEX.matcher(replacementSpec);
		
		if (! m.matches())
		{
			logger.error(
			    MsgKey.UTIL_FAULT_BAD_SPEC, replacementSpec,
			    originalClass.getName());
			return null;
		}
		
		String method = m.group(1);
		String newClassName = m.group(2);
		ClassLoader loader =
		    getClassLoader(originalClass.getClassLoader());
		Class<?> newClass = null;
		
		try
		{
			newClass = loader.loadClass(newClassName);
		}
		catch (ClassNotFoundException e)
		{
			logger.error(
			    MsgKey.UTIL_FAULT_CLASS_NOT_FOUND, originalClass.getName(),
			    newClassName);
			return null;
		}
		
		if (CLASS_METHOD.equalsIgnoreCase(method))
		{
			// Only subclasses or implementations are accepted, so the caller's typed result still
			// holds.
			if (! originalClass.isAssignableFrom(newClass))
			{
				logger.error(
				    MsgKey.UTIL_FAULT_CLASS_NOT_SUBCLASS,
				    originalClass.getName(), newClass.getName());
				return null;
			}
			
			logger.info(
			    MsgKey.UTIL_FAULT_INJECTING_CLASS, originalClass.getName(),
			    newClass.getName());
			return newClass.asSubclass(originalClass).newInstance();
		}
		else if (FACTORY_METHOD.equalsIgnoreCase(method))
		{
			if (! FaultFactory.class.isAssignableFrom(newClass))
			{
				logger.error(
				    MsgKey.UTIL_FAULT_FACTORY_NOT_INSTANCE,
				    originalClass.getName(), newClass.getName());
				return null;
			}
			
			FaultFactory factory;
			
			try
			{
				logger.info(
				    MsgKey.UTIL_FAULT_INJECTING_FACTORY_CLASS,
				    originalClass.getName(), newClass.getName());
				factory = newClass.asSubclass(
				    FaultFactory.class).newInstance();
			}
			catch (InstantiationException e)
			{
				logger.error(
				    MsgKey.UTIL_FAULT_FACTORY_INSTANTIATION_ERROR, e,
				    newClass.getName(), e.getLocalizedMessage());
				return null;
			}
			catch (IllegalAccessException e)
			{
				logger.error(
				    MsgKey.UTIL_FAULT_FACTORY_INSTANTIATION_ERROR, e,
				    newClass.getName(), e.getLocalizedMessage());
				return null;
			}
			
			// The factory's result is returned unchecked, and null falls through to the next term.
			return factory.createObject(originalClass, loader);
		}
		else
		{
			logger.error(
			    MsgKey.UTIL_FAULT_BAD_SPEC_METHOD, method,
			    originalClass.getName());
			return null;
		}
	}
	
	/**
	 * Provides access to the singleton instance. Can be null if there
	 * is no fault injection map available.
	 * 
	 * @return The singleton instance.
	 */
	public static FaultInjectionManager getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Returns true if a fault injection manager has been created.
	 * 
	 * @return true if a fault injection manager exists.
	 */
	public static boolean isActive()
	{
		return (INSTANCE != null);
	}
}

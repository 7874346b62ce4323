package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;

/**
 * Wrapper for an application configuration properties as well as other configuration related routines
 * relevant to the configuration of an application.
 */
public class ConfigBundle extends Properties {

    private static final long serialVersionUID = 1L;
    private static final NALogger logger = NALogger.getLogger(ConfigBundle.class);

    /**
     * Property name for the install dir
     * */
    private static final ConfigProperty<File> INSTALL_DIR_PROPERTY = new ConfigProperty<File>(File.class, "install.dir");

    /**
     * Cached after the first getInstallDir call. Later property changes do not affect it.
     */
    private File installDir;

    private boolean useSystemProperties;
    private String systemPropertiesPrefix = "";

    public ConfigBundle() {
    }

    /**
     * Resources are resolved through the calling thread's context class loader.
     */
    public ConfigBundle(String... configFiles) {
        this(Thread.currentThread().getContextClassLoader(), configFiles);
    }

    /**
     * Loads configuration resources into a properties object, using ClassLoader to locate the resources
     * 
     * @param classLoader
     * @param configFiles
     */
    public ConfigBundle(ClassLoader classLoader, String... configFiles) {
        this(classLoader, Arrays.asList(configFiles));
    }

    /**
     * Loads configuration resources into a properties object, using the context ClassLoader to locate the resources
     * 
     * @param configFiles
     */
    public ConfigBundle(Collection<String> configFiles) {
        this(Thread.currentThread().getContextClassLoader(), configFiles);
    }

    /**
     * Loads configuration resources into a properties object, using ClassLoader to locate the resources
     * 
     * @param classLoader
     * @param configFiles
     */
    public ConfigBundle(ClassLoader classLoader, Collection<String> configFiles) {
        this();

        String file = null;

        try {

            for (String ifile : configFiles) {
                // file is kept outside the loop so the error message can name the resource that
                // failed to load.
                file = ifile;
                InputStream stream = classLoader.getResourceAsStream(file);
                // A missing resource is silently skipped. Later files overwrite keys from earlier
                // ones.
                if (stream != null) {
                    try {
                        load(stream);
                    } finally {
                        stream.close();
                    }
                }
            }

        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, wrapping the logged and localized
            // message.
            throw new RuntimeException(logger.error(MsgKey.UTIL_CONFIG_EXCEPTION_LOADING_FILE, e, file, e
                    .getLocalizedMessage()));
        }

    }

    public ConfigBundle(Properties properties) {
        this();
        putAll(properties);
    }

    public ConfigBundle(ConfigBundle... bundles) {
        this();
        for (ConfigBundle bundle : bundles) {
            // Null bundles are skipped. Later bundles overwrite keys from earlier ones.
            if (bundle != null) {
                putAll(bundle);
            }
        }
    }

    public void setUseSystemProperties(boolean useSystemProperties) {
        this.useSystemProperties = useSystemProperties;
    }

    public void setSystemPropertiesPrefix(String systemPropertiesPrefix) {
        this.systemPropertiesPrefix = systemPropertiesPrefix;
    }

    @Override
    public String getProperty(String key) {
        // When enabled, a JVM system property named prefix + key overrides the bundle value. Only
        // the one-argument getProperty applies this override.
        if (this.useSystemProperties) {
            // Try our property name.
            String property = System.getProperty(systemPropertiesPrefix + key);
            if (property != null) {
                return property;
            }
        }

        return super.getProperty(key);
    }

    /**
     * Find the directory where the app was installed or run from.
     * 
     * @return install dir of the currently running script
     */
    public File getInstallDir() {
        // Was specified within a property, probably from a config file.
        if (installDir == null)
            installDir = INSTALL_DIR_PROPERTY.lookup(this);

        // Attempt to pull from the environment
        if (installDir == null) {
            // This fallback is read only when the property is absent or fails to convert.
            String env = System.getenv("INSTALL_DIR");
            if (env != null)
                installDir = new File(env);
        }

        // If all else fails, default to the current working directory
        if (installDir == null) {
            // This default ensures getInstallDir never returns null.
            installDir = new File(".");
        }

        return installDir;
    }

    /**
     * @deprecated use this bundle directly as a Properties object instead.
     */
    @Deprecated
    public Properties getProperties() {
        return this;
    }

    /**
     * Load resources into a properties object, using ClassLoader to locate the resources
     * 
     * @param loader
     * @param configFiles
     * @deprecated Instead use the two-param constructor.
     */
    @Deprecated
    public static Properties load(ClassLoader loader, String[] configFiles) {
        String file = null;

        // Each step along the way is a layer over the last. So we produce a chain of properties to find.
        Properties returnProps = new Properties();
        try {

            for (String ifile : configFiles) {
                file = ifile;
                InputStream stream = loader.getResourceAsStream(file);
                if (stream != null) {
                    // Each newly loaded file is layered over the previous ones as defaults. Its
                    // own keys win, and lookups fall back through the chain. Unlike the
                    // constructor, only getProperty sees the inherited keys.
                    Properties props = new Properties(returnProps);
                    try {
                        props.load(stream);
                    } finally {
                        stream.close();
                    }
                    returnProps = props;
                }
            }

            return returnProps;
        } catch (IOException e) {
            throw new RuntimeException(logger.error(MsgKey.UTIL_CONFIG_EXCEPTION_LOADING_FILE, e, file, e
                    .getLocalizedMessage()));
        }
    }

    @Override
    public synchronized int hashCode() {
        return super.hashCode();
    }

    @Override
    public synchronized boolean equals(Object o) {
        return super.equals(o);
    }

}

package com.soltevo.nmsdk.common.util;

import com.soltevo.nmsdk.common.MsgKey;
import com.soltevo.nmsdk.common.logging.MessageBundle;
import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.File;
import java.util.Properties;

/**
 * Represents a configuration property
 * 
 * @param <T>
 *            type of the property
 */
public class ConfigProperty<T> {

    private static final NALogger logger = NALogger.getLogger(ConfigProperty.class);

    /**
     * The property itself.
     */
    protected final String property;

    /**
     * The type of property that this is
     */
    protected final Class<T> type;

    /**
     * Default value for the property.
     */
    protected final T defaultValue;

    /**
     * Indicates whether the property is required.
     */
    protected boolean isRequired;

    public ConfigProperty(Class<T> type, String property) {
        this(type, property, null);
    }

    public ConfigProperty(Class<T> type, String property, T defaultValue) {
        this.type = type;
        this.property = property;
        this.defaultValue = defaultValue;
    }

    public String getProperty() {
        return property;
    }

    public Class<T> getType() {
        return type;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Mark this ConfigProperty as required. Accessing this property when it does not exist shall result in a
     * {@link RuntimeException} exception.
     * 
     * @return as a builder
     * @throw {@link IllegalStateException} if this property already has a defaultValue set as required.
     */
    public ConfigProperty<T> required() {
        // Required and a default value are mutually exclusive. A default would make required
        // impossible to enforce.
        if(defaultValue == null) {
            isRequired = true;
        }
        else {
            throw new IllegalStateException("Cannot mark a ConfigProperty with a default value as required");
        }
        return this;
    }

    /**
     * Looks up, and returns value of, this config property in a ConfigBundle and returns the default value if it
     * doesn't exist.
     * 
     * @param bundle
     * @return the property value
     */
    public T lookup(ConfigBundle bundle) {
        // Reads through the bundle itself as Properties, so ConfigBundle.getProperty, including
        // its system property override, is applied.
        return lookup(bundle.getProperties());
    }

    /**
     * Looks up, and returns value of, this config property in a Properties and returns the default value if it
     * doesn't exist.
     * 
     * @param properties
     * @return the property value
     */
    public T lookup(Properties properties) {
        // The default applies both when the key is absent and when conversion fails.
        T value = defaultValue;

        // Try to instantiate it from a property found in the configuration file.
        String propValue = properties.getProperty(property);

        if (propValue != null) {
            try {
                // A conversion failure is logged and swallowed, and the default, possibly null, is
                // returned even for required properties.
                value = ClassUtils.createObject(type, propValue);
            } catch (Exception e) {
                logger.error(MsgKey.UTIL_CONFIG_EXCEPTION_LOADING_PROPERTY, e, type, property, propValue, e
                        .getLocalizedMessage());
            }

        }
        else if (this.isRequired) {
            // Thrown only when the key is absent, not when its value fails to convert.
            throw new RuntimeException(MessageBundle.localizeMessage(MsgKey.UTIL_CONFIG_PROPERTY_IS_NULL, property));
        }
        else {
            logger.debug(MsgKey.UTIL_CONFIG_PROPERTY_IS_NULL, property);
        }

        return value;
    }

    public static ConfigProperty<String> stringProperty(String property) {
        return new ConfigProperty<String>(String.class, property);
    }

    public static ConfigProperty<String> stringProperty(String property, String defaultValue) {
        return new ConfigProperty<String>(String.class, property, defaultValue);
    }

    public static ConfigProperty<Boolean> booleanProperty(String property) {
        return new ConfigProperty<Boolean>(Boolean.class, property);
    }

    public static ConfigProperty<Boolean> booleanProperty(String property, Boolean defaultValue) {
        return new ConfigProperty<Boolean>(Boolean.class, property, defaultValue);
    }

    public static ConfigProperty<Integer> intProperty(String property) {
        return new ConfigProperty<Integer>(Integer.class, property);
    }

    public static ConfigProperty<Integer> intProperty(String property, Integer defaultValue) {
        return new ConfigProperty<Integer>(Integer.class, property, defaultValue);
    }

    public static ConfigProperty<Long> longProperty(String property) {
        return new ConfigProperty<Long>(Long.class, property);
    }

    public static ConfigProperty<Long> longProperty(String property, Long defaultValue) {
        return new ConfigProperty<Long>(Long.class, property, defaultValue);
    }

    public static ConfigProperty<Double> doubleProperty(String property) {
        return new ConfigProperty<Double>(Double.class, property);
    }

    public static ConfigProperty<Double> doubleProperty(String property, Double defaultValue) {
        return new ConfigProperty<Double>(Double.class, property, defaultValue);
    }

    public static ConfigProperty<Float> floatProperty(String property) {
        return new ConfigProperty<Float>(Float.class, property);
    }

    public static ConfigProperty<Float> floatProperty(String property, Float defaultValue) {
        return new ConfigProperty<Float>(Float.class, property, defaultValue);
    }

    public static ConfigProperty<File> fileProperty(String property) {
        return new FileProperty(property);
    }

    public static ConfigProperty<File> fileProperty(String property, File defaultValue) {
        return new FileProperty(property, defaultValue);
    }

    /**
     * An interval/duration band property.
     * 
     * @see {@linkplain Interval#Interval(String)} for values
     * @param property
     * @return the interval property
     */
    public static ConfigProperty<Interval> intervalProperty(String property) {
        return new ConfigProperty<Interval>(Interval.class, property);
    }

    /**
     * An interval/duration band property.
     * 
     * @see {@linkplain Interval#Interval(String)} for values
     * @param property
     * @return the interval property
     */
    public static ConfigProperty<Interval> intervalProperty(String property, Interval defaultValue) {
        return new ConfigProperty<Interval>(Interval.class, property, defaultValue);
    }

    /**
     * An interval/duration band property given a configuration string.
     * 
     * @see {@linkplain Interval#Interval(String)} for values
     * @param property
     * @param defaultValue
     * @return the interval property
     */
    public static ConfigProperty<Interval> intervalProperty(String property, String defaultValue) {
        // The default string is parsed as soon as this method is called, so an invalid default
        // fails here rather than at lookup.
        return new ConfigProperty<Interval>(Interval.class, property, new Interval(defaultValue));
    }

    @Override
    public String toString() {
        return property;
    }

}

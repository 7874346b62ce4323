package com.soltevo.nmsdk.common.cli;

import com.soltevo.nmsdk.common.cli.binding.CommandBinding;
import com.soltevo.nmsdk.common.cli.enumeration.CliEnumTransformer;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses <code>-option value ...</code> command lines for the {@link CliParameter} setters of a
 * class. The values of an option are the arguments up to the next one starting with a dash.
 * 
 */
public class CliParser {

    /**
     * Maps the option name, without its dash, to its setter. Only the first method found for a
     * name is kept.
     */
    private final Map<String, Method> setters = new HashMap<String, Method>();

    public CliParser(Class<?> commandClass) {
        // Subclass first, so a re-annotated override wins over the method it overrides.
        for (Class<?> c = commandClass; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                CliParameter parameter = m.getAnnotation(CliParameter.class);
                if (parameter != null && !setters.containsKey(parameter.option())) {
                    setters.put(parameter.option(), m);
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException for an unknown option, a value outside an option, a wrong
     * number of values or a value naming no enum constant.
     */
    public CommandBinding parse(String[] args) throws Exception {
        CommandBinding binding = new CommandBinding();
        int i = 0;
        while (i < args.length) {
            String arg = args[i++];
            // An argument that does not start with a dash at this point lies outside any option,
            // so it is reported as unknown.
            Method setter = arg.startsWith("-") ? setters.get(arg.substring(1)) : null;
            if (setter == null) {
                throw new IllegalArgumentException("Unknown option: " + arg);
            }
            List<String> values = new ArrayList<String>();
            // Values run to the next dash-prefixed argument or to the end: "-a x y -b z" gives a
            // [x, y] and b [z].
            while (i < args.length && !args[i].startsWith("-")) {
                values.add(args[i++]);
            }
            // An option given twice is bound twice, and its setter then runs twice, in
            // command-line order.
            binding.bind(setter, convert(arg, setter, values));
        }
        return binding;
    }

    private Object convert(String option, Method setter, List<String> values) throws Exception {
        Class<?> type = setter.getParameterTypes()[0];
        Class<?> valueType = type.isArray() ? type.getComponentType() : type;
        // A scalar setter needs exactly one value. An array setter takes any number, and zero
        // values give an empty array.
        if (!type.isArray() && values.size() != 1) {
            throw new IllegalArgumentException(String.format("Option %s takes one value, got %d", option, values.size()));
        }
        // Building an array for a scalar too lets one loop convert both kinds; the scalar is then
        // its only element.
        Object array = Array.newInstance(valueType, values.size());
        for (int i = 0; i < values.size(); i++) {
            Array.set(array, i, convertValue(option, setter, valueType, values.get(i)));
        }
        return type.isArray() ? array : Array.get(array, 0);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Object convertValue(String option, Method setter, Class<?> valueType, String value) throws Exception {
        if (valueType == String.class) {
            return value;
        }
        if (!valueType.isEnum()) {
            throw new IllegalArgumentException(String.format("Option %s: unsupported type %s", option, valueType.getName()));
        }
        // A new transformer is made for each value, so the transformer class needs an accessible
        // no-argument constructor.
        CliEnumTransformer transformer = setter.getAnnotation(CliParameter.class).enumTransformer().getDeclaredConstructor().newInstance();
        try {
            return transformer.toEnum((Class) valueType, value);
        } catch (IllegalArgumentException e) {
            // Rethrown with the option and the value, so the user sees which argument failed.
            throw new IllegalArgumentException(String.format("Option %s: invalid value %s", option, value));
        }
    }
}

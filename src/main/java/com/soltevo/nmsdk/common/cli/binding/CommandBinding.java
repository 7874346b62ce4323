package com.soltevo.nmsdk.common.cli.binding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A parsed command line: the setters to call, each with its converted value, in command-line
 * order.
 * 
 */
public class CommandBinding {

    /**
     * These are parallel lists: values at index i is the argument for setters at index i.
     */
    private final List<Method> setters = new ArrayList<Method>();
    private final List<Object> values = new ArrayList<Object>();

    public void bind(Method setter, Object value) {
        setters.add(setter);
        values.add(value);
    }

    /**
     * Calls the bound setters on the command object, then runs the command itself when the
     * object is a {@link Callable}. Exceptions thrown by a setter or the command come out
     * unwrapped.
     */
    public void execute(Object command) throws Exception {
        for (int i = 0; i < setters.size(); i++) {
            try {
                setters.get(i).invoke(command, values.get(i));
            } catch (InvocationTargetException e) {
                // Only an Exception cause can be rethrown here; an Error cause stays wrapped.
                if (e.getCause() instanceof Exception) {
                    throw (Exception) e.getCause();
                }
                throw e;
            }
        }
        // A command that is not a Callable only gets its setters called. The result of call is
        // discarded.
        if (command instanceof Callable) {
            ((Callable<?>) command).call();
        }
    }
}

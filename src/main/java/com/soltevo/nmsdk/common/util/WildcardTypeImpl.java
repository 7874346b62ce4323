/*
 * Represents a wildcard type argument such as ? or ? super X. It holds the lower and upper bound
 * arrays and a display string that is built once, at construction. That string drives toString,
 * equals and hashCode, so two wildcards are equal whenever their rendered text matches.
 */
package com.soltevo.nmsdk.common.util;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class WildcardTypeImpl implements WildcardType
{
    private final Type[] lowerBounds;
    private final Type[] upperBounds;
    private final String string;
    
    /**
     * Builds the unbounded wildcard: no lower bounds, Object as its single upper bound, shown as
     * "?".
     */
    WildcardTypeImpl()
    {
        lowerBounds = new Type[0];
        upperBounds = new Type[] { Object.class };
        string = "?";
    }
    
    WildcardTypeImpl(Type[] lowerBounds, Type[] upperBounds)
    {
        this.lowerBounds = lowerBounds;
        this.upperBounds = upperBounds;
        
        StringBuilder b = new StringBuilder();
        b.append("?");
        
        // Lower bounds take priority: when any exist, the upper bounds are left out of the text.
        // For example, lower bounds {Integer.class} give "? super java.lang.Integer", and further
        // bounds are joined with " & ".
        if (lowerBounds.length > 0)
        {
            String prefix = " super ";
            
            for (Type t : lowerBounds)
            {
                b.append(prefix);
                
                if (t instanceof Class<?>)
                {
                    b.append(((Class<?>) t).getName());
                }
                else
                {
                    b.append(t);
                }
                
                prefix = " & ";
            }
        }
        else
        {
            String prefix = " extends ";
            
            // Object bounds are skipped, so upper bounds {Object.class} render as a plain "?", the
            // same as the no-argument form. The prefix only changes after a bound is written, so
            // {Object.class, Number.class} still gives "? extends java.lang.Number".
            for (Type t : upperBounds)
            {
                if (! Object.class.equals(t))
                {
                    b.append(prefix);
                    
                    if (t instanceof Class<?>)
                    {
                        b.append(((Class<?>) t).getName());
                    }
                    else
                    {
                        b.append(t);
                    }
                    
                    prefix = " & ";
                }
            }
        }
        
        string = b.toString();
    }
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI")
    public Type[] getLowerBounds() { return lowerBounds; }
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI")
    public Type[] getUpperBounds() { return upperBounds; }
    
    public String toString()
    {
        return string;
    }
    
    /**
     * Any WildcardType, even another implementation, counts as equal when its toString yields the
     * same text.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof WildcardType)) return false;
        return string.equals(o.toString());
    }
    
    public int hashCode()
    {
        return string.hashCode();
    }
}   // end WildcardTypeImpl

package com.soltevo.nmsdk.common.util;

import java.util.Comparator;

/** Common comparison utilities for comparing objects */
public class ComparisonUtils {

    private ComparisonUtils() {

    }

    /**
     * Finds the maximum of the two values
     * 
     * @param <T>
     * @param obj1
     * @param obj2
     * @return the maximum value
     */
    public static <T extends Comparable<? super T>> T max(T obj1, T obj2) {
        // On a tie, obj2 is returned. A null obj1 throws NullPointerException.
        return ((obj1.compareTo(obj2) > 0) ? obj1 : obj2);
    }
    
    /**
     * Finds the minimum of the two values
     * 
     * @param <T>
     * @param obj1
     * @param obj2
     * @return the minimum value
     */
    public static <T extends Comparable<? super T>> T min(T obj1, T obj2) {
        // On a tie, obj2 is returned, the same as max.
        return ((obj1.compareTo(obj2) < 0) ? obj1 : obj2);
    }
    
    /**
     * Finds the maximum of the two values
     * 
     * @param <T>
     * @param obj1
     * @param obj2
     * @return the maximum value
     */
    public static <T> T max(T obj1, T obj2, Comparator<? super T> comparator) {
        // On a tie, obj2 is returned.
        return ((comparator.compare(obj1, obj2) > 0) ? obj1 : obj2);
    }
    
    /**
     * Finds the minimum of the two values
     * 
     * @param <T>
     * @param obj1
     * @param obj2
     * @return the minimum value
     */
    public static <T> T min(T obj1, T obj2, Comparator<? super T> comparator) {
        // On a tie, obj2 is returned.
        return ((comparator.compare(obj1, obj2) < 0) ? obj1 : obj2);
    }
}

package com.soltevo.nmsdk.common.util;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.SystemUtils;

/**
 * A collection object utility class.
 */
public class CollectionUtils {

    /**
     * Protected rather than private, so the class can be subclassed to add helpers while callers
     * still use the static methods.
     */
    protected CollectionUtils() {
    }

    /**
     * Find the first object in an iterable that passes a predicate.
     * 
     * @param iterable
     *            iterable to search
     * @param predicate
     *            predicate to pass
     * @return the first object which passes the predicate, or null if none pass
     */
    public static <T> T find(Iterable<T> iterable, Predicate<? super T> predicate) {
        // The filtered view is lazy, so the predicate runs only until the first match is found.
        // Elements after that match are never tested.
        Iterator<T> iterator = Iterables.filter(iterable, predicate).iterator();
        // A null return is ambiguous: it can mean no match, or that the first matching element was
        // itself null.
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * Return true if the collection param is null or has no elements.
     * 
     * @param collection
     *            collection to check
     * @return true if the collection is null or empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Return true if the map param is null or has no elements.
     * 
     * @param map
     *            map to check
     * @return true if the map is null or empty
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Return true if the array is null or empty.
     * 
     * @param array
     *            array of objects
     * @return true if the array is null or empty
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Add all of the given <code>elements</code> to the specified <code>collection</code>.
     * 
     * @param collection
     *            collection to be modified
     * @param elements
     *            new contents of collection
     * @return the modified collection
     */
    public static <R, S extends R, T extends Collection<R>> T addAll(T collection, S... elements) {
        // A null varargs array throws NullPointerException here. Passing no elements at all leaves
        // the collection unchanged.
        for (S s : elements) {
            collection.add(s);
        }

        return collection;
    }

    /**
     * Transform a collection of type R to a collection of type S by applying the <code>transformer</code> to
     * each element in the original collection, and adding the result to the specified <code>newCollection</code>.
     * 
     * @param oldCollection
     *            source
     * @param newCollection
     *            destination
     * @param transformer
     *            transformer to apply
     * @return the modified new Collection
     * 
     * @deprecated use {@link #transform(java.lang.Iterable, java.util.Collection, com.google.common.base.Function)}
     *             instead
     */
    @Deprecated
    public static <R, S, T extends Collection<S>> T transform(Collection<? extends R> oldCollection, T newCollection,
                                                                Transformer<R, S> transformer) {
        // Results are appended to whatever newCollection already holds. Its own add rules apply,
        // so a Set target drops duplicate results.
        for (R r : oldCollection) {
            newCollection.add(transformer.transform(r));
        }
        return newCollection;
    }

    /**
     * Transform a collection of type R to a collection of type S by applying the <code>function</code> to
     * each element in the original collection, and adding the result to the specified <code>newCollection</code>.
     * 
     * @param oldCollection
     *            source
     * @param newCollection
     *            destination
     * @param function
     *            function to apply
     * @return the modified new Collection
     */
    public static <R, S, T extends Collection<S>> T transform(Iterable<? extends R> oldCollection, T newCollection,
                                                                Function<R, S> function) {
        // Null results from the function are added as they are. Use transformWithFilter to drop
        // them.
        for (R r : oldCollection) {
            newCollection.add(function.apply(r));
        }
        return newCollection;
    }

    /**
     * Transform each element of a collection and collect the results in a new List.
     * 
     * @param oldCollection
     *            to transform
     * @param function
     *            function that does the work
     * @return a new List with transformed objects
     */
    public static <R, S> List<S> transformIntoList(Iterable<? extends R> oldCollection, Function<R, S> function) {
        return transform(oldCollection, new ArrayList<S>(), function);
    }

    /**
     * Transform each element of a collection and collect the results in a new Set.
     * 
     * @param oldCollection
     *            to transform
     * @param function
     *            function that does the work
     * @return a new Set with transformed objects
     */
    public static <R, S> Set<S> transformIntoSet(Iterable<? extends R> oldCollection, Function<R, S> function) {
        // Elements whose transformed values are equal collapse into one, so the set can be smaller
        // than the input. Example: 3 inputs mapping to "a", "a", "b" give 2 entries.
        return transform(oldCollection, new HashSet<S>(), function);
    }

    /**
     * Transform a collection of type R to a collection of type S by applying the <code>transformer</code> to
     * each element in the original collection, and adding the result to the specified <code>newCollection</code>
     * if and only if the result of the <code>transformer</code> is non-null. Essentially, this is like
     * {@link #transform(Iterable, Collection, Function)},
     * but with an extra filter layer.
     * 
     * @param oldCollection
     *            source
     * @param newCollection
     *            destination
     * @param transformer
     *            transformer to apply
     * @return the modified new Collection
     */
    public static <R, S, T extends Collection<S>> T transformWithFilter(Iterable<? extends R> oldCollection,
                                                                      T newCollection,
                                                                      Function<R, S> transformer) {
        for (R r : oldCollection) {
            S s = transformer.apply(r);
            // Only null results are dropped. Other "empty" values, such as empty strings, are
            // kept.
            if (s != null) {
                newCollection.add(s);
            }
        }
        return newCollection;
    }

    /**
     * Transform each element of a collection and collect the non-null results in a new List.
     * 
     * @param oldCollection
     *            to transform
     * @param transformer
     *            transformer that does the work
     * @return a new List with transformed objects
     */
    public static <R, S> List<S> transformWithFilterIntoList(Iterable<? extends R> oldCollection,
                                                             Function<R, S> transformer) {
        return transformWithFilter(oldCollection, new ArrayList<S>(), transformer);
    }

    /**
     * Transform each element of a collection and collect the non-null results in a new Set.
     * 
     * @param oldCollection
     *            to transform
     * @param transformer
     *            transformer that does the work
     * @return a new Set with transformed objects
     */
    public static <R, S> Set<S> transformWithFilterIntoSet(Iterable<? extends R> oldCollection,
                                                           Function<R, S> transformer) {
        return transformWithFilter(oldCollection, new HashSet<S>(), transformer);
    }

    /**
     * Filter the items in a given Iterable object according to a given predicate (filter).
     * 
     * @param oldCollection
     * @param newCollection
     * @param predicate
     * @return the modified new Collection
     */
    public static <E, T extends Collection<E>> T filter(Iterable<? extends E> oldCollection, T newCollection,
                                                        Predicate<E> predicate) {
        // Elements are added in iteration order. Whether duplicates survive depends on the type of
        // newCollection.
        for (E e : oldCollection) {
            if (predicate.apply(e)) {
                newCollection.add(e);
            }
        }
        return newCollection;
    }

    /**
     * Filter the items in a given Iterable object according to a given predicate (filter). This
     * method returns a Set collection backed by a HashSet guaranteeing no duplicates.
     * 
     * @param oldCollection
     * @param predicate
     * @return a new Set of items that have passed the predicate
     */
    public static <E> Set<E> filterIntoSet(Iterable<? extends E> oldCollection, Predicate<E> predicate) {
        return filter(oldCollection, new HashSet<E>(), predicate);
    }

    /**
     * Filter the items in a given Iterable object according to a given predicate (filter). This
     * method returns a List collection backed by a LinkedList so duplicates will exist
     * 
     * @param oldCollection
     * @param predicate
     * @return a new List of items that have passed the predicate
     */
    public static <E> List<E> filterIntoList(Iterable<? extends E> oldCollection, Predicate<E> predicate) {
        // A LinkedList makes get(index) linear, so callers should iterate the result rather than
        // index into it.
        return filter(oldCollection, new LinkedList<E>(), predicate);
    }

    /**
     * Partitions the list into a list of buckets, or sub lists. Each sub list will not contain more than
     * bucketSize elements. The final sub list will have the remainder of the items. It is guaranteed that the items
     * in the sub list shall have the same ordering as the original list. The original list is not modified.
     * 
     * @param list
     * @param bucketSize
     * @return List<List<T>> the list buckets
     */
    public static <T> List<? extends List<T>> partition(List<T> list, int bucketSize) {
        // The returned list always holds at least one bucket, so an empty input gives a single
        // empty bucket. The buckets are new lists, not views, so changing them does not touch the
        // input.
        LinkedList<LinkedList<T>> buckets = new LinkedList<LinkedList<T>>();

        LinkedList<T> currentBucket = new LinkedList<T>();
        buckets.add(currentBucket);
        for (T t : list) {
            // With bucketSize 0, this test is true only for the first element, which opens a
            // second bucket that then takes every element, after an initial empty one. A negative
            // size puts everything in one bucket. Example: 7 items with size 3 give buckets of 3, 3 and 1.
            if (currentBucket.size() == bucketSize) {
                currentBucket = new LinkedList<T>();
                buckets.add(currentBucket);
            }
            currentBucket.add(t);
        }
        return buckets;
    }

    /**
     * Create a string using the items inside a given collection.
     * 
     * @param c
     * @param delimiter
     *            String between items
     * @return the concatenated collection
     */
    public static String collectionToString(Collection<?> c, String delimiter) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<?> i = c.iterator(); i.hasNext();) {
            Object o = i.next();
            // A null element throws NullPointerException here, and so does a null collection.
            stringBuilder.append(o.toString());
            // The delimiter goes only between items, never after the last one. Example: [a, b]
            // with "," gives "a,b".
            if (i.hasNext()) {
                stringBuilder.append(delimiter);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Create a string using the items inside a given collection.
     * 
     * @param c
     * @param delimiter
     * @param prefix
     * @param suffix
     * @return the concatenated collection
     */
    public static String collectionToString(Collection<?> c, String delimiter, String prefix, String suffix) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<?> i = c.iterator(); i.hasNext();) {
            Object o = i.next();
            // The prefix and suffix wrap every item, and the delimiter sits outside them. Example:
            // [a, b] with "," "<" ">" gives "<a>,<b>".
            stringBuilder.append(prefix);
            stringBuilder.append(o.toString());
            stringBuilder.append(suffix);
            if (i.hasNext()) {
                stringBuilder.append(delimiter);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Create a string using the line separator as a separator between items.
     * 
     * @param c
     * @return the concatenated collection
     */
    public static String collectionToString(Collection<?> c) {
        // The separator is the platform line separator, so the output differs between Windows and
        // Unix.
        return collectionToString(c, SystemUtils.LINE_SEPARATOR);
    }

    /**
     * Computes the union of 1 or more collections and places the results into a new HashSet.
     * 
     * @see CollectionUtils#unionInto(Collection, Collection[])
     */
    public static <E> Set<E> union(Collection<E>... collections) {
        // A HashSet target drops order and duplicates. Use unionInto with a List to keep both.
        return CollectionUtils.unionInto(new HashSet<E>(), collections);
    }

    /**
     * Computes the union of 1 or more collections and places the results into the collection
     * passed as the first parameter into the method.
     * 
     * @param union
     * @param collections
     * @return the union result Collection
     */
    public static <E, S extends Collection<E>> S unionInto(S union, Collection<E>... collections) {
        for (Collection<E> collection : collections) {
            // A null collection among the arguments throws NullPointerException.
            union.addAll(collection);
        }
        return union;
    }

    /**
     * Flattens the inner collections into one HashSet, so duplicates across and within them are
     * dropped and order is lost.
     */
    public static <E> Set<E> flatten(Collection<? extends Collection<E>> collections) {
        Set<E> set = new HashSet<E>();
        for (Collection<E> collection : collections) {
            set.addAll(collection);
        }
        return set;
    }

    /**
     * Returns the distinct elements as a new HashSet. Input order is not kept, and at most one
     * null is kept.
     */
    public static <E> Set<E> dedupe(Collection<E> collections) {
        Set<E> set = new HashSet<E>();
        for (E e : collections) {
            set.add(e);
        }
        return set;
    }

    /**
     * Calculate the intersection (elements common to both set1 and set2) between the two given sets
     * and return a new set.
     * 
     * @param s1
     * @param s2
     * @return set intersection
     */
    public static <E> Set<E> intersect(Set<E> s1, Set<E> s2) {
        Set<E> intersectSet = new HashSet<E>();
        // The loop walks s1 and probes s2, so pass the smaller set as s1 for speed. Membership
        // follows s2's own contains rules.
        for (E o : s1) {
            if (s2.contains(o))
                intersectSet.add(o);
        }
        return intersectSet;
    }

    /**
     * Calculate whether the given sets contain any member in common.
     * 
     * @param s1
     * @param s2
     * @return true if the intersection is not empty
     */
    public static <E> boolean containsAny(Set<E> s1, Set<E> s2) {
        // This builds the whole intersection even though one shared element would be enough.
        return !intersect(s1, s2).isEmpty();
    }

    /**
     * Calculate the difference between two sets in a new set.
     * 
     * @return a new set containing each of the elements in s1 not contained in s2.
     */
    public static <E> Set<E> difference(Set<E> s1, Set<E> s2) {
        Set<E> result = new HashSet<E>();
        for (E e : s1)
            if (!s2.contains(e))
                result.add(e);
        return result;
    }

    /**
     * Returns a new array holding tArray followed by tsToAppend. The input arrays are not changed.
     */
    public static <T> T[] append(T[] tArray, T... tsToAppend) {
        List<T> retVal = new ArrayList<T>(tArray.length + tsToAppend.length);

        for (T t : tArray)
            retVal.add(t);
        for (T t : tsToAppend)
            retVal.add(t);

        // When tsToAppend is non-empty, the list is longer than tArray, so toArray allocates a new
        // array of tArray's runtime type. When it is empty, the elements are copied back into
        // tArray itself, and tArray is returned.
        return retVal.toArray(tArray);
    }

    /**
     * Returns tsToPrepend followed by tArray. The same toArray rule as append applies: with
     * nothing to prepend, tArray itself is returned.
     */
    public static <T> T[] prepend(T[] tArray, T... tsToPrepend) {
        List<T> retVal = new ArrayList<T>(tArray.length + tsToPrepend.length);

        for (T t : tsToPrepend)
            retVal.add(t);
        for (T t : tArray)
            retVal.add(t);

        return retVal.toArray(tArray);
    }

    /**
     * Computes the union of 1 or more mappings and places the results into a new HashMap. The latter-most
     * mapping wins if multiple keys are present.
     * 
     * @param mappings
     * @return the union result Map
     */
    public static <S, T> Map<S, T> union(Map<S, T>... mappings) {
        Map<S, T> result = new HashMap<S, T>();
        for (Map<S, T> mapping : mappings) {
            // putAll in argument order lets a later map overwrite an earlier map's value for the
            // same key.
            result.putAll(mapping);
        }

        return result;
    }

    /**
     * Merges the values of the first mapping with the values of the second mapping using the
     * value of the first mapping as the key to the second mapping. The result is a new HashMap with
     * the keys from the first mapping and values from the second mapping.
     * <p>
     * In other words, given keys "K1", "K2", "K3" and values "V1", "V2", "V3", "V4" and mappings map1
     * and map2, where:
     * 
     * <pre>
     * map1.put(&quot;K1&quot;, &quot;V1&quot;);
     * map1.put(&quot;K2&quot;, &quot;V2&quot;);
     * map1.put(&quot;K3&quot;, &quot;V3&quot;);
     * 
     * map2.put(&quot;V1&quot;, &quot;V4&quot;);
     * map2.put(&quot;V2&quot;, &quot;V1&quot;);
     * map2.put(&quot;V3&quot;, &quot;V5&quot;);
     * </pre>
     * 
     * then the result is calculated like:
     * 
     * <pre>
     * result.put(&quot;K1&quot;, &quot;V4&quot;);
     * result.put(&quot;K2&quot;, &quot;V1&quot;);
     * result.put(&quot;K3&quot;, &quot;V5&quot;);
     * </pre>
     * 
     * In this example, the type of the first mapping is Map<R, S> and the type of the second mapping is Map<S, T>
     * and the resulting map is of type Map<R, T>.
     * 
     * @param map1
     * @param map2
     * @return the resulting map
     */
    public static <R, S, T> Map<R, T> merge(Map<R, S> map1, Map<S, T> map2) {
        Map<R, T> result = new HashMap<R, T>();
        for (Entry<R, S> entry : map1.entrySet()) {
            // A value from map1 with no key in map2 still produces an entry, with a null value.
            // containsKey on the result therefore does not show whether the lookup succeeded.
            result.put(entry.getKey(), map2.get(entry.getValue()));
        }
        return result;
    }

    /**
     * @see #merge(Map, Map)
     * 
     * @param map1
     * @param map2
     * @param transformer
     *            used to convert the values from the first map to keys of the second map
     * @return the resulting map
     * 
     * @deprecated use {@link #merge(java.util.Map, java.util.Map, com.google.common.base.Function)} instead.
     */
    @Deprecated
    public static <R, S, T, U> Map<R, U> merge(Map<R, S> map1, Map<T, U> map2, Transformer<S, T> transformer) {
        Map<R, U> result = new HashMap<R, U>();
        for (Entry<R, S> entry : map1.entrySet()) {
            // As in merge, a transformed value missing from map2 yields a null-valued entry, not a
            // skipped key.
            result.put(entry.getKey(), map2.get(transformer.transform(entry.getValue())));
        }
        return result;
    }

    /**
     * @see #merge(Map, Map)
     * 
     * @param map1
     * @param map2
     * @param function
     *            used to convert the values from the first map to keys of the second map
     * @return the resulting map
     */
    public static <R, S, T, U> Map<R, U> merge(Map<R, S> map1, Map<T, U> map2, Function<S, T> function) {
        Map<R, U> result = new HashMap<R, U>();
        for (Entry<R, S> entry : map1.entrySet()) {
            // As in merge, a converted value missing from map2 yields a null-valued entry, not a
            // skipped key.
            result.put(entry.getKey(), map2.get(function.apply(entry.getValue())));
        }
        return result;
    }

    /**
     * Looks up each <code>S</code> in the <code>map</code> and inserts the result into the result set.
     * 
     * @param keys
     * @param map
     * @return A set of resulting records
     */
    public static <S, T> Set<T> getAll(Set<S> keys, Map<S, T> map) {
        Set<T> values = new HashSet<T>();
        for (S key : keys) {
            // A key missing from the map adds null to the result. Keys mapping to equal values
            // collapse into one entry.
            values.add(map.get(key));
        }
        return values;
    }

    /**
     * Transform a Map<R, S> to Map<T, U> by transforming the keys from type R to type T and the values from type S to
     * type U.
     * 
     * @param map
     * @param keyTransformer
     * @param valueTransformer
     * @return transformed map
     * 
     * @deprecated use {@link #transform(java.util.Map, com.google.common.base.Function, com.google.common.base.Function)}
     *             instead
     */
    @Deprecated
    public static <R, S, T, U> Map<T, U> transform(Map<R, S> map,
                                                     Transformer<R, T> keyTransformer,
                                                     Transformer<S, U> valueTransformer) {
        return transform(map,
                         TransformerFunctionAdapter.create(keyTransformer),
                         TransformerFunctionAdapter.create(valueTransformer));
    }

    /**
     * Transform a Map<R, S> to Map<T, U> by transforming the keys from type R to type T and the values from type S to
     * type U.
     * 
     * @param map
     * @param keyFunction
     * @param valueFunction
     * @return transformed map
     */
    public static <R, S, T, U> Map<T, U> transform(Map<R, S> map,
                                                   Function<R, T> keyFunction,
                                                   Function<S, U> valueFunction) {
        Map<T, U> result = new HashMap<T, U>();
        for (Entry<R, S> entry : map.entrySet()) {
            // If two keys transform to the same new key, the entry iterated later wins, and
            // iteration order is undefined for a HashMap.
            result.put(keyFunction.apply(entry.getKey()), valueFunction.apply(entry.getValue()));
        }
        return result;
    }

    /**
     *
     * Maps each element in <code>collection</code> to the transformation of that element by
     * <code>transformer</code>. In other words, given a collection with elements E1, E2, E3, and
     * transformer T, the returned map will be keyed as: { E1 -> T(E1), E2 -> T(E2), E3 -> T(E3) }.
     * <p>
     * The <code>transformer</code> may return null, in which case the key is stored with a null value.
     * 
     * @param collection
     *            collection to expand into a map
     * @param transformer
     *            this transformer is used to map an object in a collection to some value.
     * @return the resulting map
     *
     * @deprecated
     */
    @Deprecated
    public static <S, T> Map<S, T> map(Collection<S> collection, Transformer<? super S, T> transformer) {
        Map<S, T> result = new HashMap<S, T>();
        for (S s : collection) {
            // Every element becomes a key. Equal elements collapse, with the last transform result
            // kept.
            result.put(s, transformer.transform(s));
        }

        return result;
    }

    /**
     * Index each element in <code>collection</code> by the result of a function. In other words, given a collection
     * with elements E1, E2, E3, and function T, the returned map will be keyed as: { T(E1) -> E1, T(E2) -> E2,
     * T(E3) -> E3 }.
     * 
     * @param collection
     *            collection to expand into a map
     * @param function
     *            this function is used to map an object in a collection to some value.
     * @return the resulting map
     */
    public static <S, T> Map<T, S> index(Collection<S> collection, Function<? super S, T> function) {
        Map<T, S> result = new HashMap<T, S>();
        for (S s : collection) {
            // Elements sharing an index value overwrite each other, so only the one iterated last
            // remains. Example: 3 elements with ids 1, 1, 2 give 2 entries.
            result.put(function.apply(s), s);
        }
        return result;
    }

    /**
     * Index each element in <code>collection</code> by the a given bean property. In other words,
     * given a collection with elements E1, E2, E3, and an "id" property, the returned map will be keyed as:
     * { s1.getId() -> s1, s2.getId() -> s2, s3.getId() -> s3 }.
     * 
     * @param collection
     *            collection to expand into a map
     * @param beanPropertyName
     *            name of a bean property on the objects in the collection.
     * @return the resulting map
     */
    public static <S, T> Map<T, S> index(Collection<S> collection, String beanPropertyName) {
        Function<S, T> propFunction = ClassUtils.createFunctionForBeanProperty(beanPropertyName);
        return index(collection, propFunction);
    }

    /**
     * Index each element in <code>collection</code> into a Map<T, S> using the result of
     * <code>indexer</code>.
     * 
     * @param collection
     *            collection to expand into a map
     * @param indexer
     *            used to index the collection
     * @return the resulting map
     * @deprecated use {@link #index(java.util.Collection, com.google.common.base.Function)} instead.
     */
    @Deprecated
    public static <S, T> Map<T, S> index(Collection<S> collection, Transformer<? super S, T> indexer) {
        return index(collection, TransformerFunctionAdapter.create(indexer));
    }

    /**
     * Reversed the direction of a given map, keying the value objects involved in the map to
     * all of the keys that mapped to those value objects in the original map.
     * 
     * @param map
     * @return the reversed map
     */
    public static <S, T> Map<T, Set<S>> reverse(Map<S, T> map) {
        Map<T, Set<S>> result = new HashMap<T, Set<S>>();
        for (Entry<S, T> entry : map.entrySet()) {
            // Values act as keys in the result, so values that are equal under equals share one
            // set of original keys.
            Set<S> ss = result.get(entry.getValue());
            if (ss == null) {
                ss = new HashSet<S>();
                result.put(entry.getValue(), ss);
            }
            ss.add(entry.getKey());
        }
        return result;
    }

    /**
     * Obtain the single member of a collection of exactly size 1.
     * 
     * @param collection
     * @return the single member
     */
    public static <T> T getSingleMember(Collection<T> collection) {
        // The assert runs only when assertions are enabled. Without them, a larger collection
        // silently returns its first element, and an empty one throws NoSuchElementException.
        assert collection.size() == 1;
        return collection.iterator().next();
    }

    /**
     * Lookup property in a map that is keyed by Strings, but case does not matter
     * 
     * @param map
     * @param key
     * @return the value that the key mapped to
     */
    public static <T> T getIgnoreCase(Map<String, T> map, String key) {

        // This is a linear scan that returns the first case-insensitive match. When keys differ
        // only in case, which one wins depends on the map's iteration order.
        for (Entry<String, T> entry : map.entrySet()) {
            // A null key in the map throws NullPointerException here. A null lookup key never
            // matches.
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Take a Set and return the empty set if the Set is null
     * 
     * @param set
     * @return the set, or an empty set
     */
    public static <T> Set<T> nullSafe(Set<T> set) {
        // The empty set returned here is immutable, so callers must not add to it.
        return (set == null) ? Collections.<T> emptySet() : set;
    }

    /**
     * Take a List and return the empty list if the List is null
     * 
     * @param list
     * @return the list, or an empty list
     */
    public static <T> List<T> nullSafe(List<T> list) {
        // The empty list returned here is immutable, so callers must not add to it.
        return (list == null) ? Collections.<T> emptyList() : list;
    }

    /**
     * Take a Map and return the empty map if the Map is null
     * 
     * @param map
     * @return the map, or an empty map
     */
    public static <S, T> Map<S, T> nullSafe(Map<S, T> map) {
        // The empty map returned here is immutable, so callers must not put into it.
        return (map == null) ? Collections.<S, T> emptyMap() : map;
    }

    /**
     * Given two sorted collections of non-null elements, will perform a merge and return the result as a List
     * <p>
     * Assuming collection names are M, N, and comparator is comp, given the resulting list L, for any integer 0 < i <
     * len - 1, the following conditions hold:
     * <ul>
     * <li>comp.compare(L.get(i-1), L.get(i)) <= 0, i.e. sorted according to comp.
     * <li> forall k, if M[k] == L[i] (interpreted in a set-like mechanism), then
     * min(lastIndex(M, L[i]), lastIndex(L, L[i])) >= i >= min(firstIndex(M, L[i]), firstIndex(L, L[i]))
     * <li> for any input element e, equivalenceSize(M, e) + equivalenceSize(N, e) = equivalenceSize(L, e)
     * </ul>
     * 
     * @return a merged LinkedList.
     */
    public static <T> List<T> merge(List<? extends T> list1, List<? extends T> list2, Comparator<? super T> comparator) {
        List<T> mergedList = new LinkedList<T>();
        Iterator<? extends T> i = list1.iterator();
        Iterator<? extends T> j = list2.iterator();
        // Null marks an exhausted iterator. A null element inside either list is therefore taken
        // as its end, and the rest of that list is dropped.
        T nextI = i.hasNext() ? i.next() : null;
        T nextJ = j.hasNext() ? j.next() : null;

        while (nextI != null || nextJ != null) {
            // An exhausted list compares as greater, so the remaining list is drained.
            // Equal elements are taken from the first list first.
            int comparison;
            if (nextI == null) {
                comparison = 1;
            } else if (nextJ == null) {
                comparison = -1;
            } else {
                comparison = comparator.compare(nextI, nextJ);
            }

            if (comparison < 0) {
                mergedList.add(nextI);
                nextI = i.hasNext() ? i.next() : null;
            } else if (comparison > 0) {
                mergedList.add(nextJ);
                nextJ = j.hasNext() ? j.next() : null;
            } else {
                // On a tie, only the element from list1 is taken. The list2 element is compared
                // again on the next pass, so ties are stable, with list1 first.
                mergedList.add(nextI);
                nextI = i.hasNext() ? i.next() : null;
            }
        }
        return mergedList;
    }

    /**
     * A null element becomes the previous value, so the element after a null is not compared
     * with anything. Empty and single-element collections count as sorted.
     */
    public static <T> boolean isSorted(Collection<T> collection, Comparator<? super T> comparator) {
        T previous = null;
        for (Iterator<T> i = collection.iterator(); i.hasNext();) {
            T current = i.next();
            if (previous != null && comparator.compare(previous, current) > 0) {
                return false;
            } else {
                previous = current;
            }
        }
        return true;
    }
}

package com.soltevo.nmsdk.common.util;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  Implements a bag that holds weak references to its elements.
 */
public class WeakBag<E> implements Iterable<E>
{
	private List<Reference<E>> bag =
	    new CopyOnWriteArrayList<Reference<E>>();
	
	private ReferenceQueue<E> expired =
	    new ReferenceQueue<E>();
	
	public WeakBag()
	{
		
	}
	
	public void add(E o)
	{
		// We have to do an O(n) search through our collection in order
		// to guarantee that we won't hold more than one reference to
		// the provided object.
		
		for (Reference<E> t : bag)
		{
			// Matches by identity, not equals(); a cleared reference returns null, so adding null
			// would match any dead entry.
			if (t.get() == o)
			{
				// Already in the bag.
				return;
			}
		}
		
		// Registering with the queue lets iterator() later drop entries whose referents were
		// collected.
		bag.add(new WeakReference<E>(o, expired));
	}
	
	public Iterator<E> iterator()
	{
		// Purges collected entries before each iteration; removal relies on Reference identity,
		// since Reference does not override equals.
		Reference<? extends E> ref = expired.poll();
		
		while (ref != null)
		{
			bag.remove(ref);
			ref = expired.poll();
		}
		
		// The copy-on-write list gives the iterator a snapshot, so concurrent add() calls never
		// invalidate it.
		return new WeakBagIterator<E>(bag.iterator());
	}
	
	private static class WeakBagIterator<E>
	implements Iterator<E>
	{
		private Iterator<Reference<E>> iter;
		private E next;
		
		public WeakBagIterator(Iterator<Reference<E>> iter)
		{
			this.iter = iter;
			// The next live element is fetched ahead of time, so a referent reachable at
			// construction stays strongly held until returned.
			next = fixNext();
		}
		
		public boolean hasNext()
		{
			return (next != null);
		}
		
		public E next()
		{
			if (next == null)
				throw new NoSuchElementException();
			
			E current = next;
			next = fixNext();
			
			return current;
		}
		
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
		
		/**
		 * Skips references cleared between the purge and this read; null marks the end, which is
		 * why null elements cannot be iterated.
		 */
		private E fixNext()
		{
			while (iter.hasNext())
			{
				E obj = iter.next().get();
				if (obj != null)
					return obj;
			}
			
			return null;
		}
	}
}

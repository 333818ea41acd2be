// Stand-in for AndroidX arch core's SafeIterableMap (with its AscendingIterator and IteratorWithAdditions): only
// what BackgroundTask (ids 12, 16) names.
package androidx.arch.core.internal;

import java.util.Iterator;
import java.util.WeakHashMap;

public class SafeIterableMap {
    public final WeakHashMap mIterators = new WeakHashMap();

    /**
     * Always an empty iterator, whatever was stored; the library walks the entries in insertion
     * order.
     */
    public Iterator iterator() {
        return new AscendingIterator();
    }

    public static class AscendingIterator implements Iterator {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }
    }

    public static class IteratorWithAdditions implements Iterator {
        public IteratorWithAdditions(SafeIterableMap map) {
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }
    }
}

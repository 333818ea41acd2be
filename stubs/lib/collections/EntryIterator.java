// Stand-in for AndroidX arch core's SafeIterableMap.AscendingIterator: only what BackgroundTask (id 12) names.
package collections;

import java.util.Iterator;

public class EntryIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}

// Stand-in for AndroidX arch core's SafeIterableMap.IteratorWithAdditions: only what BackgroundTask (id 16) names.
package collections;

import java.util.Iterator;

public class AdditionIterator implements Iterator {
    public AdditionIterator(IterableMap map) {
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

// Stand-in for AndroidX arch core's SafeIterableMap: only what BackgroundTask (ids 12, 16) names.
package collections;

import java.util.Iterator;
import java.util.WeakHashMap;

public class IterableMap {
    public final WeakHashMap iterators = new WeakHashMap();

    public Iterator iterator() {
        return new EntryIterator();
    }
}

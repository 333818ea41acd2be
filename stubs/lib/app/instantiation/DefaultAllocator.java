// Stand-in for Gson's UnsafeAllocator fallback (an anonymous class of the real one that Java cannot name):
// only the constructor AppSetHelper calls.
package app.instantiation;

import com.google.gson.internal.UnsafeAllocator;

public final class DefaultAllocator extends UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> type) {
        return null;
    }
}

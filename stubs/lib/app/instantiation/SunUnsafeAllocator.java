// Stand-in for Gson's UnsafeAllocator (sun.misc.Unsafe variant, an anonymous class of the real one that
// Java cannot name): only the constructor AppSetHelper calls.
package app.instantiation;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

public final class SunUnsafeAllocator extends UnsafeAllocator {
    public SunUnsafeAllocator(Method allocateInstance, Object unsafe) {
    }

    @Override
    public <T> T newInstance(Class<T> type) {
        return null;
    }
}

// Stand-in for Gson's UnsafeAllocator (ObjectStreamClass variant, an anonymous class of the real one that
// Java cannot name): only the constructor AppSetHelper calls.
package app.instantiation;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

public final class ObjectStreamAllocator extends UnsafeAllocator {
    public ObjectStreamAllocator(int constructorId, Method newInstance) {
    }

    @Override
    public <T> T newInstance(Class<T> type) {
        return null;
    }
}

// Stand-in for Gson's UnsafeAllocator (ObjectStreamClass variant): only the constructor AppSetHelper calls.
package app.instantiation;

import java.lang.reflect.Method;

public final class ObjectStreamAllocator implements Instantiator {
    public ObjectStreamAllocator(int constructorId, Method newInstance) {
    }

    @Override
    public Object newInstance(Class<?> type) {
        return null;
    }
}

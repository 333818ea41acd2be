// Stand-in for Gson's UnsafeAllocator (ObjectInputStream variant): only the constructor AppSetHelper calls.
package app.instantiation;

import java.lang.reflect.Method;

public final class ObjectInputAllocator implements Instantiator {
    public ObjectInputAllocator(Method newInstance) {
    }

    @Override
    public Object newInstance(Class<?> type) {
        return null;
    }
}

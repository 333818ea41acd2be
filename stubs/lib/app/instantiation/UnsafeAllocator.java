// Stand-in for Gson's UnsafeAllocator (sun.misc.Unsafe variant): only the constructor AppSetHelper calls.
package app.instantiation;

import java.lang.reflect.Method;

public final class UnsafeAllocator implements Instantiator {
    public UnsafeAllocator(Method allocateInstance, Object unsafe) {
    }

    @Override
    public Object newInstance(Class<?> type) {
        return null;
    }
}

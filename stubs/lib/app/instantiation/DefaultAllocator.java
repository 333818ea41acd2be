// Stand-in for Gson's UnsafeAllocator fallback: only the constructor AppSetHelper calls.
package app.instantiation;

public final class DefaultAllocator implements Instantiator {
    @Override
    public Object newInstance(Class<?> type) {
        return null;
    }
}

// Stand-in for Gson's UnsafeAllocator: only the member AppSetHelper calls.
package app.instantiation;

public interface Instantiator {
    Object newInstance(Class<?> type) throws Exception;
}

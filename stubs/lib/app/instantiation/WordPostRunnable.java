// Stand-in for Gson's ObjectConstructor (the allocator role): only the member AppSetHelper implements.
package app.instantiation;

public interface WordPostRunnable {
    Object createInstance();
}

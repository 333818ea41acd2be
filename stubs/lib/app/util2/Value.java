// Stand-in for the consent SDK's (UMP) provider of one shared object (consent information, form loader).
package app.util2;

public final class Value {
    private final Object value;

    public Value(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}

// Stand-in for a library consumer interface (RxJava-style Consumer under an invented name): only what AssetCache names.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}

/*
 * Combines two untyped values into one untyped result.
 */
package functional;

public interface BiTransformer {
    Object apply(Object first, Object second);
}

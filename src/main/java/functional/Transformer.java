/*
 * Maps one untyped input to one untyped output.
 */
package functional;

public interface Transformer {
    Object transform(Object input);
}

/*
 * Declares a single method that maps one Payload to another Payload.
 */
package ui.tint;

public interface Transformer {
    Payload apply(Payload payload);
}

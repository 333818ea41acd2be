/*
 * Returns the given payload unchanged, the very same object, so apply does nothing.
 */
package ui.tint;

public final class IdentityTransformer implements Transformer {
    @Override
    public final Payload apply(Payload payload) {
        return payload;
    }
}

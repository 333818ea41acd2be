/*
 * A ClassSource that always reports ReflectionSupport as its class. Because of this, any two
 * instances are equal and share a hash code, and toString notes that Kotlin reflection is
 * unavailable.
 */
package reflect;

import support.ReflectionSupport;

public final class ReflectionUnavailable implements ClassSource {

    @Override
    public Class<?> getJavaClass() {
        return ReflectionSupport.class;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ReflectionUnavailable) && getJavaClass().equals(((ReflectionUnavailable) other).getJavaClass());
    }

    @Override
    public int hashCode() {
        return getJavaClass().hashCode();
    }

    @Override
    public String toString() {
        return getJavaClass().toString() + " (Kotlin reflection is not available)";
    }
}

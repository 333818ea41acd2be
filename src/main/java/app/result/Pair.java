/*
 * Holds two final values, either of which may be null, and compares and hashes by both elements.
 */
package app.result;

import java.io.Serializable;

import reflect.Checks;

/**
 * Serializable pair of two values.
 */
public final class Pair<A, B> implements Serializable {

    /** First element. */
    public final A first;

    /** Second element. */
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // String concatenation prints a null element as null.
        return "(" + first + ", " + second + ")";
    }

    @Override
    public int hashCode() {
        // Example: a first hash of 2 and a second hash of 5 give 2*31+5 = 67, while the swapped
        // pair gives 5*31+2 = 157.
        int h1 = first != null ? first.hashCode() : 0;
        int h2 = second != null ? second.hashCode() : 0;
        // Null elements hash as 0, and first is weighted by 31, so swapping the elements generally
        // changes the hash.
        return h1 * 31 + h2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Type arguments are erased, so pairs with equal elements compare equal whatever their
        // declared generics.
        if (!(obj instanceof Pair)) return false;
        Pair<?, ?> other = (Pair<?, ?>) obj;
        // Element comparison is left to Checks.areEqual, while hashCode uses the elements' own
        // hashCode; the two must agree for a pair to work as a map key.
        return Checks.areEqual(first, other.first)
            && Checks.areEqual(second, other.second);
    }
}

package app.reflect;

import internal.TypeUtils;

import java.lang.reflect.Type;

/**
 * Wrapper around a type which performs proper comparisons necessary for types.
 */
public final class TypeKey {
    /**
     * Canonical type form for this object.
     */
    public final Type rawType;
    /**
     * Raw class of the canonical type from this object.
     */
    public final Class rawClass;
    /**
     * Cached hash code of the canonical type.
     */
    public final int hash;

    /**
     * The type is canonicalized so that equivalent type forms compare and hash alike. The hash is
     * computed once, which is valid because rawType is final.
     */
    public TypeKey(Type type) {
        // Throws NullPointerException for a null type before canonicalizing.
        type.getClass();
        this.rawType = TypeUtils.canonicalize(type);
        this.rawClass = TypeUtils.getRawType(this.rawType);
        this.hash = this.rawType.hashCode();
    }

    /**
     * Check if TypeKeys are equivalent.
     */
    @Override
    public final boolean equals(Object obj) {
        // Compares the structure of the types, not references.
        return (obj instanceof TypeKey) && TypeUtils.typesEqual(this.rawType, ((TypeKey) obj).rawType);
    }

    /**
     * HashCode lookup.
     */
    @Override
    public final int hashCode() {
        return this.hash;
    }

    /**
     * Returns a human readable representation of the type.
     */
    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.rawType);
    }
}

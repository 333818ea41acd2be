// Stand-in for a merged library class under an obfuscated SDK name (AndroidX emoji2's MetadataListReader and others): only the members the merged classes name.
package com.fenreria.sdk;

import java.nio.ByteBuffer;

public class E_2 {
    public static Object m(ByteBuffer buffer) {
        return null;
    }
}

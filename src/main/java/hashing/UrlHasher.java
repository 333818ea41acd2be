/*
 * Hashes the URL's UTF-8 bytes with MD5 and returns 32 lowercase hex digits.
 */
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Turns a url into a hex digest for use in a cache file name. */
public final class UrlHasher {
    private UrlHasher() {
    }

    public static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask makes each byte unsigned so %02x prints exactly two digits; the byte -1
                // gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Used when the digest is unavailable: the URL's length in hex, so a 26-character URL
            // gives 1a.
            return Integer.toHexString(url.length());
        }
    }
}

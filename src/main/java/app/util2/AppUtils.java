/*
 * Static helpers with no shared state between them. getPreferences parses a preferences reference
 * of the form "file" or "group/file" into a PreferencesRef. addSuppressedSafe attaches a
 * suppressed exception through reflection. formatLenient substitutes %s placeholders and never
 * fails because of a bad argument.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import strings.StringConcat;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppUtils {

    public static Boolean cachedFlag;

    /**
     * Splits fileRef on "/" with limit -1, so trailing empty parts are kept. "prefs" gives the
     * group "<package>_preferences" and the file "prefs". "a/b" gives "a" and "b". "a/" gives an
     * empty file name and so returns null. "a/b/c" has three parts and returns null. A null or
     * empty fileRef also returns null.
     */
    public static PreferencesRef getPreferences(Context context, String fileRef) {
        String fileName;
        String rawData;
        if (TextUtils.isEmpty(fileRef)) {
            return null;
        }
        String[] s = fileRef.split("/", -1);
        if (s.length == 1) {
            fileName = s[0];
            rawData = context.getPackageName() + "_preferences";
        } else {
            if (s.length != 2) {
                return null;
            }
            rawData = s[0];
            fileName = s[1];
        }
        if (TextUtils.isEmpty(rawData) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        return new PreferencesRef(rawData, fileName);
    }

    /**
     * Calls addSuppressed reflectively and swallows any failure, so where the call cannot be made
     * the suppressed exception is simply dropped and the caller sees no error.
     */
    public static void addSuppressedSafe(Throwable throwable, Throwable suppressed) {
        try {
            Throwable.class
                    .getDeclaredMethod("addSuppressed", new Class[]{Throwable.class})
                    .invoke(throwable, suppressed);
        } catch (Exception ignored) {
        }
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets.
    public static String formatLenient(String template, Object... objects) {
        // Each argument is first turned into a string in place, overwriting the caller's array.
        // Null becomes "null". An argument whose toString throws is logged as a warning and
        // becomes "<Class@hexIdentityHash threw ExceptionClass>", so one bad argument cannot make
        // the whole format fail.
        for (int i = 0; i < objects.length; i++) {
            Object parameter = objects[i];
            String str;
            if (parameter == null) {
                str = "null";
            } else {
                try {
                    str = parameter.toString();
                } catch (Exception exception) {
                    String className = parameter.getClass().getName();
                    String objectToString = Integer.toHexString(
                            (System.identityHashCode(parameter)));
                    objectToString = StringConcat.concat(className, "@", objectToString);
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", new StringBuilder("Exception during lenientFormat for ").append(objectToString).toString(), exception);
                    str = "<" + objectToString + " threw " + exception.getClass().getName() + ">";
                }
            }
            objects[i] = str;
        }

        int i = 0;
        int j = 0;
        StringBuilder stringbuilder =
                new StringBuilder((template.length() + (objects.length * 16)));
        // Example: template "a%sb%s" with args 1, 2, 3. At j=0, %s is found at 1, "a1" is appended
        // and i becomes 3. At j=1, %s is found at 4, "b2" is appended and i becomes 6. At j=2 no
        // %s is left, so the loop breaks with j=2.
        for (; j < objects.length; j++) {
            int placeholder = template.indexOf("%s", i);
            if (placeholder == -1) {
                break;
            }
            stringbuilder.append(template.substring(i, placeholder));
            stringbuilder.append(objects[j]);
            i = placeholder + 2;
        }
        stringbuilder.append(template.substring(i, template.length()));
        // Arguments without a placeholder go at the end in brackets, so the example above gives
        // "a1b2 [3]". A template with more %s than arguments keeps the extra %s as literal text.
        if (j < objects.length) {
            stringbuilder.append(" [");
            stringbuilder.append(objects[j++]);
            while (j < objects.length) {
                stringbuilder.append(", ");
                stringbuilder.append(objects[j++]);
            }
            stringbuilder.append(']');
        }
        return stringbuilder.toString();
    }

}

// Stand-in for Kotlin's PlatformImplementations: addSuppressed through the JDK.
package platform;

public class PlatformSupport {
    public static final PlatformSupport implementations = new PlatformSupport();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}

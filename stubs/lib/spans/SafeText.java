// Stand-in for an AndroidX text span class that AssetCache only tests with instanceof.
package spans;

public class SafeText {
}

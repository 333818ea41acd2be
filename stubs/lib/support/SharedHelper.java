// Stand-in for the Custom Tabs helper's cached browser package (customTabsPackage).
package support;

public final class SharedHelper {
    public static String customTabsPackage;
}

// Stand-in for AndroidX browser's ICustomTabsService: only the type that CustomTabsLauncher names.
package aidl;

public interface TabsService {
}

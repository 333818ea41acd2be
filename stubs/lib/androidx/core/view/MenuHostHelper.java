// Stand-in for AndroidX core's MenuHostHelper: only the field MultiRoleHandler reads (the menu providers).
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<Object> n = new CopyOnWriteArrayList<Object>();
}

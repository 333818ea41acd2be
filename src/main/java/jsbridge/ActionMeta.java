/*
 * Runtime retention lets reflection read name and permission from each marked method, and the
 * annotation can be placed on methods only.
 */
package jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JsbHandler method that the page may call through the JavaScript bridge: its name in the
 * call and the permission bits that the page's URL needs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionMeta {
    String name();

    long permission();
}

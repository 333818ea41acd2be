// Stand-in for Firebase's CycleDetector (its detect is merged into CompatUtils.validateComponents): only its
// graph node (a component with the nodes it depends on and the nodes that depend on it) and graph key.
package com.google.firebase.components;

import java.util.HashSet;

public class CycleDetector {
    public static class ComponentNode {
        public final Component component;
        public final HashSet dependencies = new HashSet();
        public final HashSet dependents = new HashSet();

        public ComponentNode(Component component) {
            this.component = component;
        }
    }

    public static class Dep {
        /**
         * Both arguments are ignored and there is no equals, unlike Firebase's Dep, which compares
         * by interface and set flag.
         */
        public Dep(Class anInterface, boolean set) {
        }
    }
}

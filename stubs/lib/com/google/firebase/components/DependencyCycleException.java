// Stand-in for Firebase's DependencyCycleException.
package com.google.firebase.components;

import java.util.List;

public class DependencyCycleException extends RuntimeException {
    /**
     * Firebase's exception also keeps this list for getComponentsInCycle; this one drops it.
     */
    public DependencyCycleException(List componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
    }
}

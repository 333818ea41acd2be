// Stand-in for Firebase's Dependency: the type depended on, its type (2: a set) and its injection (0: direct).
package com.google.firebase.components;

public class Dependency {
    /**
     * Firebase's Dependency keeps these fields private and final.
     */
    public Class anInterface;
    public int type;
    public int injection;
}

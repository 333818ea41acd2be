// Stand-in for Firebase's Component: its provided types, dependencies and type (0: a value, 1: a set).
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public class Component {
    public final Set providedInterfaces = new HashSet();
    public final Set dependencies = new HashSet();
    public int type;
}

// Stand-in for Firebase components' ComponentContainer: nothing of it is called.
package com.google.firebase.components;

public interface ComponentContainer {
}

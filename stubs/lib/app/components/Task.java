// Stand-in for Firebase components' ComponentContainer: nothing of it is called.
package app.components;

public interface Task {
}

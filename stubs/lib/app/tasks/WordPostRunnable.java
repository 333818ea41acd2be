// Stand-in for Gson's ObjectConstructor (the no-args constructor role): only the member MultiRoleHandler
// implements.
package app.tasks;

public interface WordPostRunnable {
    Object newInstance();
}

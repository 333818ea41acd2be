// Stand-in for Play services' TaskCompletionSource: only the member AppSetHelper reads.
package app.tasks;

public class TaskCompletionSource {
    public final Task task = new Task();
}

// Stand-in for Play services' Tasks Task: AppSetHelper only names the type.
package app.tasks;

public class Task {
}

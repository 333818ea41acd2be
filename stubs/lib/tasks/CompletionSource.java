// Stand-in for Play services' TaskCompletionSource: only what AssetCache names.
package tasks;

public class CompletionSource {
}

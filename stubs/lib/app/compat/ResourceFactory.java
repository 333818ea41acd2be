// Stand-in for an AndroidX media-browser compat factory: MultiRoleHandler only names the type.
package app.compat;

public class ResourceFactory {
}

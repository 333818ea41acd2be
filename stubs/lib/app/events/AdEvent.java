// Stand-in for a Google Mobile Ads internal event: MultiRoleHandler only names the type.
package app.events;

public class AdEvent {
}

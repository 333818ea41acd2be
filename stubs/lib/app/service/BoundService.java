// Stand-in for a bound service (Google Mobile Ads): MultiRoleHandler only names the type.
package app.service;

public class BoundService extends ServiceLink {
}

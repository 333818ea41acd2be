// Stand-in for a bound service's link to its component (Google Mobile Ads): only the field MultiRoleHandler reads.
package app.service;

public class ServiceLink {
    public Connector connector;
}

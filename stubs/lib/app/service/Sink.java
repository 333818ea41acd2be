// Stand-in for a media-session event sink (Google Mobile Ads video events): only the member MultiRoleHandler calls.
package app.service;

public interface Sink {
    void send(Object... args);
}

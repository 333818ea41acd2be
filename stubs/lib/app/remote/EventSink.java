// Stand-in for a Google Mobile Ads internal event listener: the member MultiRoleHandler implements.
package app.remote;

import app.events.AdEvent;

public interface EventSink {
    void onAdEvent(AdEvent event);
}

package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's ad hosts (apia.fenreria.global, api.fenreria.global): the interactive
 * ad query (v1 and v2) answers with the ad in data/sdk/query.json, whose icon and landing page are
 * served from data/sdk; impression and click trackers are counted. While trackersDown is set, the
 * trackers answer 503 (a failure that the SDK keeps and sends again).
 */
public final class AdHostRoutes {
    /** Trackers answered 200, by kind ("imp", "click"). */
    public static final Map<String, AtomicInteger> delivered = new ConcurrentHashMap<>();
    public static volatile boolean trackersDown;
    /** While set, the rewarded-video request answers 503, so the SDK's load fails. */
    public static volatile boolean rewardedVideoDown;

    static void register(StubServer server) {
        server.route("/api/ig/sdk/query", AdHostRoutes::query);
        server.route("/api/ig/sdk/query/v2", AdHostRoutes::query);
        server.route("/sdk/track/imp", request -> track("imp"));
        server.route("/sdk/track/click", request -> track("click"));
        server.route("/advert/rewarded_video", AdHostRoutes::rewardedVideo);
    }

    public static int delivered(String kind) {
        AtomicInteger count = delivered.get(kind);
        return count == null ? 0 : count.get();
    }

    private static StubServer.Reply query(StubServer.Request request) throws java.io.IOException {
        if (request.param("appKey") == null || request.param("signature") == null) {
            return StubServer.Reply.status(400);
        }
        return StubServer.Reply.json(StubServer.data("sdk/query.json"));
    }

    /**
     * The in-house rewarded video (a JSON body with source "self"): the ad in
     * data/sdk/rewarded_video.json, whose video (reward_video.mp4) data/sdk serves.
     */
    private static StubServer.Reply rewardedVideo(StubServer.Request request) throws java.io.IOException {
        if (rewardedVideoDown) {
            return StubServer.Reply.status(503);
        }
        com.google.gson.JsonElement source =
                com.google.gson.JsonParser.parseString(request.bodyText()).getAsJsonObject().get("source");
        if (source == null || !"self".equals(source.getAsString())) {
            return StubServer.Reply.status(400);
        }
        return StubServer.Reply.json(StubServer.data("sdk/rewarded_video.json"));
    }

    private static StubServer.Reply track(String kind) {
        if (trackersDown) {
            return StubServer.Reply.status(503);
        }
        delivered.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        return StubServer.Reply.status(200);
    }
}

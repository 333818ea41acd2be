package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The house-ad host (ads.example): the ad info (stubs/server/data/adv/adv_info.json, whose image and
 * landing page are served under /files/adv/), and the view and click counts per ad (target_id). Every
 * request must carry checksum = MD5(adv_app_id + request_id + salt) with the salt that the app sends.
 */
final class HouseAdRoutes {
    private static final String SALT = "YOUR_CHECKSUM_SALT";
    private static final Map<String, Integer> VIEWS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> CLICKS = new ConcurrentHashMap<>();

    static void register(StubServer server) {
        server.route("/adv_v4/get_adv_info.php", request -> signed(request)
                ? StubServer.Reply.json(StubServer.data("adv/adv_info.json"))
                : GameRoutes.error(403));
        server.route("/adv_v4/count_adv_views.php", request -> count(VIEWS, request));
        server.route("/adv_v4/count_adv_clicks.php", request -> count(CLICKS, request));
    }

    private static StubServer.Reply count(Map<String, Integer> counts, StubServer.Request request) {
        String target = request.param("target_id");
        if (!signed(request) || target == null) {
            return GameRoutes.error(403);
        }
        int count = counts.merge(target, 1, Integer::sum);
        return StubServer.Reply.json("{\"result\":\"OK\",\"count\":" + count + "}");
    }

    private static boolean signed(StubServer.Request request) {
        String appId = request.param("adv_app_id");
        String requestId = request.param("request_id");
        String checksum = request.param("checksum");
        return appId != null && requestId != null && checksum != null && checksum.equals(GameRoutes.md5(appId + requestId + SALT));
    }
}

package stubserver;

import java.io.File;

/**
 * The gift box's content host (giftbox.localhost): the horoscope list, the SMS categories and each
 * category's texts, from stubs/server/data/gift. Replies are {"result":"OK", ...} JSON as the screens read
 * them; an unknown category has no texts.
 */
final class GiftRoutes {
    static void register(StubServer server) {
        server.route("/giftbox/horoscopes", request -> StubServer.Reply.json(StubServer.data("gift/horoscopes.json")));
        server.route("/giftbox/sms_categories", request -> StubServer.Reply.json(StubServer.data("gift/sms_categories.json")));
        server.route("/giftbox/sms_texts", request -> {
            String table = request.param("table");
            if (table != null && table.matches("[a-z0-9_]+") && new File(StubServer.DATA, "gift/sms/" + table + ".json").isFile()) {
                return StubServer.Reply.json(StubServer.data("gift/sms/" + table + ".json"));
            }
            return StubServer.Reply.json("{\"result\":\"OK\",\"data\":[]}");
        });
    }
}

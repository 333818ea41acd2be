/*
 * Serves the game's /game/ routes from in-memory users and the JSON and HTML files under the data
 * folder. Login links a device id to a User and creates one on the first login. Later routes find
 * that User by user_id and read or change its rubies, under the User's own lock. Most routes first
 * pass signed(); the level route uses its own sign that includes user_id and level. Any failed
 * check answers error(403), and a refused hint or claim answers result "ERROR" with status 200.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server (gartetec.localhost, paths under /game/): version info, login
 * report, the menu's ruby count, win report, hint purchase, offer list, reward claim, installed
 * report, IP-info lookup, level files past 100, and the user-info and more-apps pages. Users are
 * kept in memory by device id, each with its id, code and rubies (new users start with
 * data/game/game.json's newUserRuby); rubies are won by levels and claims and spent by hints.
 * Signed requests must carry sign = MD5(app_id + time + salt), as the game builds it.
 * versionMode (or -Dstubserver.game.version) switches the version reply to "newer" or "forced", or
 * to "inhouse" (the ruby dialog's rewarded video from the SDK's own ad host).
 */
public final class GameRoutes {
    /** "" for the version in data/game/version.json, "newer" or "forced" for its newer versions, "inhouse". */
    public static volatile String versionMode = System.getProperty("stubserver.game.version", "");
    /** "" serves level files as they are; "missing" answers 404; "broken" sends only their first bytes. */
    public static volatile String levelMode = "";

    /**
     * Holds one player's state, shared by all requests for that player. The ruby field is changed
     * only inside synchronized (user), so a read and its write cannot interleave with another
     * request.
     */
    public static final class User {
        public final String id;
        public final String code;
        public volatile int ruby;
        /**
         * Holds the packages this user has already been rewarded for; adding to it is the
         * once-only test in reward().
         */
        final Set<String> claimed = ConcurrentHashMap.newKeySet();
        public final Set<String> installed = ConcurrentHashMap.newKeySet();

        User(String id, String code, int ruby) {
            this.id = id;
            this.code = code;
            this.ruby = ruby;
        }
    }

    private static final String SALT = "gartetec-salt";
    /**
     * A user can be found by device or by id, and forgetDevices() clears only this map, so byId
     * still finds old users.
     */
    private static final Map<String, User> byDevice = new ConcurrentHashMap<>();
    private static final Map<String, User> byId = new ConcurrentHashMap<>();
    /**
     * Zero means no user has been made yet; it is read and advanced only while holding the
     * GameRoutes.class lock.
     */
    private static int nextId;

    static void register(StubServer server) {
        // ping, ipinfo and moreapps answer without a signature or a user.
        server.route("/game/ping", request -> StubServer.Reply.text("OK"));
        server.route("/game/version", GameRoutes::version);
        server.route("/game/login", GameRoutes::login);
        server.route("/game/user", GameRoutes::userRuby);
        server.route("/game/level_complete", GameRoutes::levelComplete);
        server.route("/game/hint", GameRoutes::hint);
        server.route("/game/offers", GameRoutes::offers);
        server.route("/game/installed", GameRoutes::installed);
        server.route("/game/reward", GameRoutes::reward);
        server.route("/game/ipinfo", request -> StubServer.Reply.json(StubServer.data("game/ipinfo.json")));
        server.route("/game/level", GameRoutes::level);
        server.route("/game/userinfo", GameRoutes::userInfoPage);
        server.route("/game/moreapps", request -> StubServer.Reply.html(StubServer.data("game/moreapps.html")));
    }

    /** Forgets which device is which user: the next login of any device makes a new user. */
    public static void forgetDevices() {
        // A login that still sends a known user_id gets that user back, because login() looks up
        // user_id before the device.
        byDevice.clear();
    }

    /** The user with this id, or null. */
    public static User user(String id) {
        return id == null ? null : byId.get(id);
    }

    private static StubServer.Reply version(StubServer.Request request) throws IOException {
        if (!signed(request)) {
            return error(403);
        }
        JsonObject data = json("game/version.json");
        JsonObject reply = data.getAsJsonObject("reply").deepCopy();
        // The mode's name picks an object from version.json whose fields replace or add top-level
        // fields of the reply. If the file has no object under that name, the reply is sent
        // unchanged.
        JsonObject overrides = data.getAsJsonObject(versionMode);
        if (overrides != null) {
            for (Map.Entry<String, JsonElement> field : overrides.entrySet()) {
                reply.add(field.getKey(), field.getValue());
            }
        }
        return StubServer.Reply.json(reply.toString());
    }

    private static StubServer.Reply login(StubServer.Request request) throws IOException {
        String device = request.param("device_id");
        if (!signed(request) || device == null || device.isEmpty()) {
            return error(403);
        }
        JsonObject game = json("game/game.json");
        User user = user(request.param("user_id"));
        if (user == null) {
            synchronized (GameRoutes.class) {
                user = byDevice.get(device);
                if (user == null) {
                    // The first user made takes firstUserId from game.json. For example, 1000
                    // gives id "1000" and code "GT1000VN", and the next user gets 1001.
                    if (nextId == 0) {
                        nextId = game.get("firstUserId").getAsInt();
                    }
                    String id = String.valueOf(nextId++);
                    user = new User(id, "GT" + id + "VN", game.get("newUserRuby").getAsInt());
                    byId.put(id, user);
                }
            }
        }
        byDevice.put(device, user);
        JsonObject reply = ok(user);
        reply.addProperty("user_id", user.id);
        reply.addProperty("user_code", user.code);
        reply.addProperty("level_limit", game.get("levelLimit").getAsInt());
        return StubServer.Reply.json(reply.toString());
    }

    private static StubServer.Reply userRuby(StubServer.Request request) {
        User user = user(request.param("user_id"));
        if (!signed(request) || user == null) {
            return error(403);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "OK");
        // Here ruby is sent as a JSON string, unlike ok(), which sends it as a number.
        reply.addProperty("ruby", String.valueOf(user.ruby));
        return StubServer.Reply.json(reply.toString());
    }

    /** The bonus that the game credits for a level, as AnimationCallback counts it. */
    static int bonus(int level) {
        // Levels 1 to 3 give 12, 11 and 10. Levels 4 to 12 drop by one every two levels: 4 gives
        // 9, 5 and 6 give 8, and 12 gives 5. Every level from 13 on gives 4.
        return level <= 3 ? 13 - level : level <= 12 ? 10 - (level - 1) / 2 : 4;
    }

    private static StubServer.Reply levelComplete(StubServer.Request request) {
        User user = user(request.param("user_id"));
        if (!signed(request) || user == null || request.param("level") == null) {
            return error(403);
        }
        synchronized (user) {
            user.ruby += bonus(Integer.parseInt(request.param("level")));
        }
        return StubServer.Reply.json(ok(user).toString());
    }

    private static StubServer.Reply hint(StubServer.Request request) {
        User user = user(request.param("user_id"));
        if (!signed(request) || user == null) {
            return error(403);
        }
        // Each hint costs 20 rubies, and quantity defaults to 1. For example, quantity 3 costs 60.
        int cost = 20 * Integer.parseInt(request.params.getOrDefault("quantity", "1"));
        synchronized (user) {
            // The check and the subtraction share one lock, so two hint requests at once cannot
            // take the balance below zero. With 50 rubies and a cost of 60, the reply is "ERROR"
            // with the balance left at 50.
            if (user.ruby < cost) {
                JsonObject reply = ok(user);
                reply.addProperty("result", "ERROR");
                return StubServer.Reply.json(reply.toString());
            }
            user.ruby -= cost;
        }
        return StubServer.Reply.json(ok(user).toString());
    }

    private static StubServer.Reply offers(StubServer.Request request) throws IOException {
        if (!signed(request) || user(request.param("user_id")) == null) {
            return error(403);
        }
        return StubServer.Reply.json(StubServer.data("game/offers.json"));
    }

    private static StubServer.Reply installed(StubServer.Request request) {
        User user = user(request.param("user_id"));
        if (!signed(request) || user == null) {
            return error(403);
        }
        // The list is split on semicolons and empty pieces are dropped, so "a;;b;" records a and
        // b. Because installed is a set, a package sent again is not added twice.
        for (String pkg : request.params.getOrDefault("existed_installation", "").split(";")) {
            if (!pkg.isEmpty()) {
                user.installed.add(pkg);
            }
        }
        return StubServer.Reply.json("{\"result\":\"OK\"}");
    }

    private static StubServer.Reply reward(StubServer.Request request) throws IOException {
        User user = user(request.param("user_id"));
        String pkg = request.param("package");
        if (!signed(request) || user == null || pkg == null) {
            return error(403);
        }
        JsonObject offer = null;
        // The loop does not stop at a match, so if offers.json lists a package more than once, the
        // last entry sets the reward.
        for (JsonElement item : json("game/offers.json").getAsJsonArray("installation")) {
            if (pkg.equals(item.getAsJsonObject().get("package").getAsString())) {
                offer = item.getAsJsonObject();
            }
        }
        // An unknown package fails before anything is recorded. A known one is rewarded only if it
        // is not yet in claimed, so each package pays a user once.
        if (offer == null || !user.claimed.add(pkg)) {
            return StubServer.Reply.json("{\"result\":\"ERROR\"}");
        }
        String reward = offer.get("addition_ruby").getAsString();
        synchronized (user) {
            user.ruby += Integer.parseInt(reward);
        }
        JsonObject reply = ok(user);
        reply.addProperty("addition_ruby", reward);
        return StubServer.Reply.json(reply.toString());
    }

    /** A level file past 100, signed with MD5(app_id + user_id + level + salt). */
    private static StubServer.Reply level(StubServer.Request request) throws IOException {
        String level = request.param("level");
        // Unlike signed(), this sign has no time: it is MD5 of app_id, user_id, level and the
        // salt, joined in that order.
        String sign = md5(request.params.getOrDefault("app_id", "") + request.param("user_id") + level + SALT);
        if (level == null || !sign.equals(request.param("sign")) || user(request.param("user_id")) == null) {
            return error(403);
        }
        // The file name comes from the parsed level number, so "007" reads 7.dat.
        File file = new File(StubServer.DATA, "game/levels/" + Integer.parseInt(level) + ".dat");
        if (!file.isFile() || "missing".equals(levelMode)) {
            return StubServer.Reply.status(404);
        }
        byte[] body = Files.readAllBytes(file.toPath());
        // In broken mode, Arrays.copyOf keeps the first 3 bytes and pads a shorter file with zero
        // bytes up to 3.
        return StubServer.Reply.bytes("application/octet-stream", "broken".equals(levelMode) ? java.util.Arrays.copyOf(body, 3) : body);
    }

    private static StubServer.Reply userInfoPage(StubServer.Request request) throws IOException {
        User user = user(request.param("user_id"));
        if (!signed(request) || user == null) {
            return error(403);
        }
        String page = StubServer.data("game/userinfo.html")
                .replace("{user}", user.id)
                .replace("{code}", user.code)
                .replace("{ruby}", String.valueOf(user.ruby));
        for (String key : new String[] {"country", "city", "region", "org"}) {
            // Only these four request values are escaped; the user's id, code and rubies come from
            // this server.
            page = page.replace("{" + key + "}", html(request.params.getOrDefault(key, "")));
        }
        return StubServer.Reply.html(page);
    }

    private static boolean signed(StubServer.Request request) {
        String time = request.param("time");
        // The time value only has to be present and match the sign. For example, app_id "5" and
        // time "100" must send the MD5 of "5100gartetec-salt".
        return time != null && md5(request.params.getOrDefault("app_id", "") + time + SALT).equals(request.param("sign"));
    }

    private static JsonObject ok(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "OK");
        reply.addProperty("ruby", user.ruby);
        return reply;
    }

    static StubServer.Reply error(int status) {
        // HouseAdRoutes also uses this reply for its failed checks.
        return new StubServer.Reply(status, "application/json", "{\"result\":\"ERROR\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject json(String name) throws IOException {
        return JsonParser.parseString(StubServer.data(name)).getAsJsonObject();
    }

    private static String html(String text) {
        // The ampersand is replaced first, so the ampersands added for less-than and greater-than
        // are not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as unsigned. %032x keeps leading zeros, so every
            // sign is 32 lowercase hex digits, matching the way the game builds it.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

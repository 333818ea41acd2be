package stubserver;

/** Routes of the stand-in server for one part of the program (see StubServer). */
final class GameRoutes {
    static void register(StubServer server) {
    }
}

/*
 * Tests the SDK start and its offline page cache under Robolectric. Each test begins from
 * SdkProcess.newProcess and builds cache files and saved configs the way the SDK leaves them,
 * through cachePage or by hand. It then waits with Robo.waitFor for the asynchronous outcome: the
 * ready notice, freed cache space, a removed or refetched page, or a cached page with its
 * resources. Fetched content comes from StubServer, either from its stored data or from a route
 * the test adds.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.fenreria.sdk.AdPageController;
import com.fenreria.sdk.AssetConfig;
import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.CachingInputStream;
import com.fenreria.sdk.OfflineConfig;
import com.fenreria.sdk.OfflineManager;
import com.fenreria.sdk.ResourceLoader;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import configstore.OfflineConfigStore;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.Robo;
import testsupport.SdkProcess;

import io.reactivex.Observable;

/** The SDK's start as GarteTecApp runs it, and its offline page cache. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private Application app;

    @Before
    public void setUp() {
        // Runs before each test. The first test calls SdkHolder.sdk without starting anything
        // itself, so it depends on the state left here.
        SdkProcess.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startStoresTheInstallIdAndAdvertisingIdMarksReadyAndRunsQueuedListeners() throws Exception {
        final boolean[] heard = new boolean[1];
        // Registered before the SDK is ready; the assert below shows the listener is queued rather
        // than run at once.
        SdkHolder.sdk.whenReady(() -> heard[0] = true);
        assertFalse(heard[0]);

        Robo.waitFor(() -> heard[0], 10000);

        assertTrue(SdkHolder.sdk.initialized);
        assertTrue(SdkHolder.sdk.initializer.initialized);
        SharedPreferences prefs = app.getSharedPreferences("com.fenreria.sdk_preferences", 0);
        String installId = new String(Files.readAllBytes(new File(app.getFilesDir(), "INSTALLATION_UUID").toPath()),
                StandardCharsets.UTF_8);
        // 36 is the length of a UUID in its usual text form: 32 hex digits and 4 hyphens. The same
        // id must also be saved under "uid".
        assertEquals(36, installId.length());
        assertEquals(installId, prefs.getString("uid", null));
        // The stored advertising id must equal what AdvertisingIdClient reports for the app.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), prefs.getString("advertiser_id", null));
        assertNotNull(OfflineManager.instance);
    }

    @Test
    public void theOfflineCacheReadsItsConfigsAndPastTenMegabytesDropsItsLeastRecentlyUsedPages() throws Exception {
        String dir = CacheKeys.cachePath(app);
        OfflineConfigStore configs = new OfflineConfigStore(app);
        File[] pages = new File[3];
        long now = System.currentTimeMillis();
        // Three 4 MiB pages (4L << 20 = 4,194,304 bytes), 12 MiB in all. Page i is 3 - i hours
        // old, so page 0 is the oldest and page 2 the newest.
        for (int i = 0; i < 3; i++) {
            String url = "https://api.fenreria.global/files/sdk/page" + i + ".html";
            pages[i] = new File(dir, CacheKeys.cacheFileName(url, true));
            try (RandomAccessFile page = new RandomAccessFile(pages[i], "rw")) {
                // setLength sizes the file without writing any bytes into it.
                page.setLength(4L << 20);
            }
            // Each page gets the "_headers" side file holding an empty JSON object, as cachePage
            // also writes.
            Files.write(new File(pages[i].getPath() + "_headers").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            pages[i].setLastModified(now - (3 - i) * 3600_000L);
            AssetConfig html = new AssetConfig();
            html.setUrl(url);
            html.setPath(pages[i].getPath());
            OfflineConfig config = new OfflineConfig();
            config.setHtmlUrl(url);
            config.setHtml(html);
            assertNotNull(configs.saveConfig(config));
        }

        // As the SDK's ready notice does: the manager starts freeing its cache once its configs are in.
        OfflineManager manager = new OfflineManager(app);
        manager.startFreeCache();
        // The test expects the two oldest pages to go, and allows up to 10000 ms for the
        // background work.
        Robo.waitFor(() -> !pages[0].exists() && !pages[1].exists(), 10000);

        assertTrue(manager.configLoaded);
        assertTrue(pages[2].exists());
        // Eviction must also drop an evicted page's saved config, while the kept page's config
        // stays.
        assertFalse(new File(dir, OfflineConfigStore.configFileName("https://api.fenreria.global/files/sdk/page0.html")).exists());
        assertTrue(new File(dir, OfflineConfigStore.configFileName("https://api.fenreria.global/files/sdk/page2.html")).exists());
    }

    /** A page removed by its link (here with a fragment) leaves the cache: its file, its config and its entry. */
    @Test
    public void aPageRemovedByItsLinkLeavesTheOfflineCache() throws Exception {
        String url = "https://api.fenreria.global/files/sdk/landing.html";
        File page = cachePage(url, "<html></html>", 0L);
        OfflineManager manager = new OfflineManager(app);
        // Waits for configLoaded so that the removal below runs against the loaded configs.
        Robo.waitFor(() -> manager.configLoaded, 10000);

        // The link carries a fragment that the cached entry lacks. The asserts check the
        // fragmentless link's file, config and primaryCache entry, so removal must ignore the
        // fragment.
        manager.secondaryCache.removePage(url + "#offer");

        assertFalse(page.exists());
        assertFalse(new File(CacheKeys.cachePath(app), OfflineConfigStore.configFileName(url)).exists());
        // primaryCache.first is read as a HashMap keyed by page link.
        assertFalse(((HashMap) manager.primaryCache.first).containsKey(url));
    }

    /** A resource downloaded again counts its max-age (from "public, max-age=600") from the new download. */
    @Test
    public void aResourceDownloadedAgainIsFreshForItsMaxAge() throws Exception {
        String url = "https://api.fenreria.global/files/sdk/icon.png";
        OfflineStore cache = OfflineManager.getInstance(app).secondaryCache;
        // Cached a day ago.
        File headers = new File(CacheKeys.cachePath(app), OfflineStore.headerFileName(CacheKeys.cacheFileName(url, true)));
        // Response-Time is in seconds since the epoch, 86400 seconds back. Against max-age 600
        // that alone would be expired, since 86400 > 600.
        long dayAgo = System.currentTimeMillis() / 1000 - 86400;
        Files.write(headers.toPath(), ("{\"Response-Time\":[\"" + dayAgo + "\"]}").getBytes(StandardCharsets.UTF_8));

        cache.writeHeaders(url, Collections.singletonMap("Cache-Control", Collections.singletonList("public, max-age=600")));

        // Passes only if writeHeaders replaced the day-old Response-Time with the time of this
        // write.
        assertFalse(cache.isCacheExpired(url));
    }

    /** Going to the background fetches again a cached page whose html is two hours old. */
    @Test
    public void leavingTheAppFetchesAPageCachedTwoHoursAgoAgain() throws Exception {
        String url = "https://api.fenreria.global/files/sdk/landing.html";
        // The html's update time is set two hours back and its content to "old".
        File page = cachePage(url, "old", System.currentTimeMillis() - 2 * 3600_000L);
        OfflineManager manager = new OfflineManager(app);
        Robo.waitFor(() -> manager.configLoaded, 10000);

        // Setting up, pausing and stopping the only activity takes the app to the background.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        String served = StubServer.data("sdk/landing.html");
        // read returns "" while the file cannot be read, so the wait keeps polling until the file
        // holds the stub server's stored page.
        Robo.waitFor(() -> served.equals(read(page)), 10000);
    }

    /** A page at its host's root, read to its end, is cached with the resources that it names. */
    @Test
    public void aPageReadToItsEndIsCachedWithTheResourcesThatItNamesOnItsHost() throws Exception {
        // The page sits at the host's root; it is larger than the socket's buffers, so its body is
        // still on its way when the stream is made.
        String url = "https://api.fenreria.global";
        String dir = CacheKeys.cachePath(app);
        // Each paragraph is 35 characters, so 30000 of them make 1,050,000 characters. They come
        // before the two image tags: one with a root-relative path and one with a relative path
        // that has no leading slash.
        String body = "<html><body>" + "<p>A new word puzzle every day.</p>".repeat(30000)
                + "<img src=\"/files/sdk/icon.png\"><img src=\"files/adv/adv_1.png\"></body></html>";
        StubServer.start().route("/", request -> StubServer.Reply.html(body));
        OfflineManager manager = new OfflineManager(app);
        AdPageController page = new AdPageController(app, manager.primaryCache, manager.cacheManager, manager.secondaryCache);
        // The controller starts from a config that names only the page's link.
        page.cache = new OfflineConfig();
        ((OfflineConfig) page.cache).setHtmlUrl(url);

        // The body is read through CachingInputStream to its end, and try-with-resources then
        // closes the stream; only after that does the test wait for the saved config.
        try (CachingInputStream in = new CachingInputStream(page, url, manager.cacheManager.fetchHtml(app, url, null, 10000L))) {
            assertEquals(body, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        Robo.waitFor(() -> manager.primaryCache.getConfig(url) != null, 10000);
        OfflineConfig cached = manager.primaryCache.getConfig(url);
        assertEquals(new File(dir, CacheKeys.cacheFileName(url, true)).getPath(), cached.getHtml().getPath());
        assertEquals(body, read(new File(cached.getHtml().getPath())));
        Set<String> resources = new HashSet<>();
        for (Object resource : cached.getResources()) {
            resources.add(((AssetConfig) resource).getUrl());
        }
        // The page sits at the host's root, so both the root-relative and the relative path
        // resolve to the host root followed by their path.
        assertEquals(new HashSet<>(Arrays.asList(url + "/files/sdk/icon.png", url + "/files/adv/adv_1.png")), resources);
    }

    /** Each background image on one minified stylesheet line is fetched. */
    @Test
    public void eachBackgroundImageOnAMinifiedStylesheetLineIsFetched() throws Exception {
        String url = "https://api.fenreria.global/files/sdk/landing.html";
        File css = new File(CacheKeys.cachePath(app), "style.css");
        // One line holds two url() values, one bare and one double-quoted, with a rule between
        // them that has none; both must be found.
        Files.write(css.toPath(), (".a{background:url(/files/sdk/icon.png)}.b{color:red}"
                + ".c{background-image:url(\"/files/adv/adv_1.png\")}").getBytes(StandardCharsets.UTF_8));
        OfflineManager manager = new OfflineManager(app);
        AdPageController page = new AdPageController(app, manager.primaryCache, manager.cacheManager, manager.secondaryCache);
        page.cache = new OfflineConfig();

        // The pair handed to ResourceLoader is the stylesheet's link, against which its paths
        // resolve, and its local file, which is read. blockingSubscribe waits for the returned
        // Observable to complete, so the resources are in page.cache before the check.
        String[] stylesheet = {"https://api.fenreria.global/files/sdk/style.css", css.getPath()};
        ((Observable<?>) new ResourceLoader(page, url).apply(stylesheet)).blockingSubscribe();

        Set<String> resources = new HashSet<>();
        for (Object resource : ((OfflineConfig) page.cache).getResources()) {
            resources.add(((AssetConfig) resource).getUrl());
        }
        assertEquals(new HashSet<>(Arrays.asList("https://api.fenreria.global/files/sdk/icon.png",
                "https://api.fenreria.global/files/adv/adv_1.png")), resources);
    }

    /** Puts a page in the offline cache as the SDK leaves it: its file, empty headers and its saved config. */
    private File cachePage(String url, String content, long updateTime) throws Exception {
        // Named by CacheKeys.cacheFileName, the same name the other tests expect for a cached
        // page's html.
        File page = new File(CacheKeys.cachePath(app), CacheKeys.cacheFileName(url, true));
        Files.write(page.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(page.getPath() + "_headers").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        AssetConfig html = new AssetConfig();
        html.setUrl(url);
        html.setPath(page.getPath());
        // updateTime goes into the html's config; the tests pass either 0 or two hours back.
        html.setUpdateTime(updateTime);
        OfflineConfig config = new OfflineConfig();
        config.setHtmlUrl(url);
        config.setHtml(html);
        assertNotNull(new OfflineConfigStore(app).saveConfig(config));
        return page;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A missing or unreadable file reads as "", which the waitFor conditions treat as not
            // yet matching.
            return "";
        }
    }
}

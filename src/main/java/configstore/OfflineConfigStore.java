/*
 * saveConfig writes an OfflineConfig with Gson, and readConfig reads one back from a file the
 * caller picks. Both stamp lastModified from the file's time. deleteConfig removes the file under
 * the same name that saveConfig chose. All three build that name with configFileName, so a config
 * saved for a URL is found and deleted under that URL.
 */
package configstore;

import android.content.Context;
import android.util.Log;

import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.OfflineConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The offline pages' configs on disk: one JSON file per page ({html, html_url, resources}) in
 * the cache directory, named after the page's URL with the suffix "_config".
 */
public final class OfflineConfigStore {
    /**
     * One Gson instance serves every store; Gson's toJson and fromJson can be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    public final Context context;
    /** The ConfigLoadCallback that indexes the configs read. */
    public Object loadCallback;

    public OfflineConfigStore(Context context) {
        // Keeps the application context when there is one, so the store does not hold an Activity
        // in memory.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String configFileName(String url) {
        return CacheKeys.cacheFileName(url, false) + "_config";
    }

    /** Writes the config under its page's URL; returns it, or null when it has none or fails. */
    public OfflineConfig saveConfig(OfflineConfig config) {
        String url = config.getHtmlUrl();
        String dir = CacheKeys.cachePath(context);
        // A missing cache directory or a config without a URL returns null before any file is
        // touched.
        if (url == null || dir == null) {
            Log.e("OfflineConfigStore", "saveConfig error: no url or cachePath.");
            return null;
        }
        File file = new File(dir, configFileName(url));
        // try-with-resources closes the writer, and with it the file, before lastModified is read.
        // An existing file for the same URL is overwritten.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(config, out);
        } catch (IOException e) {
            Log.e("OfflineConfigStore", "saveConfig error: " + e);
            return null;
        }
        // lastModified is taken from the file just written, so saved and loaded configs carry the
        // same kind of timestamp.
        config.lastModified = file.lastModified();
        return config;
    }

    /** The config in the file, or null when it cannot be read. */
    public OfflineConfig readConfig(File file) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            OfflineConfig config = GSON.fromJson(in, OfflineConfig.class);
            // fromJson returns null for an empty file, hence the check. Malformed JSON throws a
            // JsonSyntaxException, which is caught below as a RuntimeException.
            if (config != null) {
                config.lastModified = file.lastModified();
            }
            return config;
        } catch (IOException | RuntimeException e) {
            Log.e("OfflineConfigStore", "readConfig error: " + file.getName() + " " + e);
            return null;
        }
    }

    public boolean deleteConfig(OfflineConfig config) {
        String dir = CacheKeys.cachePath(context);
        // Short-circuits to false when there is no cache directory or no URL. delete() also gives
        // false when the file does not exist.
        return dir != null && config.getHtmlUrl() != null
                && new File(dir, configFileName(config.getHtmlUrl())).delete();
    }
}

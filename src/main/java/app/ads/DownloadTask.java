/*
 * Runs background work chosen by a type code. Type 0 builds an encoded query string for a zzs
 * owner and loads it into the owner's web view when the task finishes. Type 1 fetches the current
 * level for MainPlaying and reports the outcome through its handler. Any other type, including
 * type 2 from the Context constructor, prefetches up to two level files ahead of the stored
 * progress. downloadAndSave is the shared step: it builds a signed query URL, reads the whole
 * response into memory and writes it to the level's stored file.
 */
package app.ads;

import data.LevelData;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.G3;
import com.google.android.gms.internal.ads.J6;
import com.google.android.gms.internal.ads.Wd;

import app.constants.ConstantResolver;
import levels.LevelFiles;
import core.GameState;
import text.TextCipher;
import app.util.AppUtils;
import app.constants.AppConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import vn.galsario.gartetec.MainPlaying;

public final class DownloadTask extends AsyncTask {

    /**
     * Selects the branch in doInBackground, onPreExecute and onPostExecute, and so also fixes what
     * target must be cast to.
     */
    public final int type;

    /**
     * This is a zzs for type 0, a MainPlaying for type 1 and a Context otherwise; a mismatch fails
     * with ClassCastException when the branch runs.
     */
    public final Object target;

    public DownloadTask(Object target, int type) {

        super();

        this.type = type;

        this.target = target;

    }

    // Downloads the given level and writes it to its level file; true when the file was written.
    public boolean downloadAndSave(int level) {

        ByteArrayOutputStream body;

        boolean saved = false;

        // The hashed string joins the prefix, the stored value, the level number and the suffix in
        // that order; for level 150 it is prefix + stored + "150" + suffix, and only the result of
        // AppUtils.md5 on it appears in the query.
        String signed = ConstantResolver.prefix() + AppUtils.getStoredValue((Context) this.target) + level + ConstantResolver.suffix();

        // The base address is decoded from two stored constants and concatenated before any
        // parameters are appended.
        StringBuilder query = new StringBuilder().append(ConstantResolver.decode(AppConstants.urlStart).concat(ConstantResolver.decode(AppConstants.urlEnd)));

        // A single separator character built from one byte goes between the base address and the
        // parameters.
        query.append(new String(new byte[]{63}));

        // Appends the parameters in a fixed order, each name and value joined by
        // ConstantResolver's separators: the S name with the prefix, the V name with the stored
        // value, the decoded level key with the level, and the Q name with the hash of signed.
        query.append(ConstantResolver.paramS()).append(ConstantResolver.separator()).append(ConstantResolver.prefix()).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramV()).append(ConstantResolver.separator()).append(AppUtils.getStoredValue((Context) this.target)).append(ConstantResolver.keyValueSeparator()).append(new String(ConstantResolver.decodeBytes(AppConstants.levelKey))).append(ConstantResolver.separator()).append(level).append(ConstantResolver.keyValueSeparator()).append(ConstantResolver.paramQ()).append(ConstantResolver.separator()).append(AppUtils.md5(signed));

        InputStream stream = null;

        try {
            URL url = new URL(query.toString());

            URLConnection connection = url.openConnection();

            // Only a read timeout of 10 seconds is set here; the data is read over this same
            // connection, so the timeout applies to it.
            connection.setReadTimeout(10000);

            connection.connect();

            connection.getContentLength();

            stream = new BufferedInputStream(connection.getInputStream());

            // Reads in chunks of up to 5000 bytes until read returns -1, so the whole body is held
            // in memory before the file is touched.
            byte[] buffer = new byte[5000];

            ByteArrayOutputStream received = new ByteArrayOutputStream();

            while (true) {

                int read = stream.read(buffer);

                if (read == -1) {

                    // The stream is closed here only on a normal end; on an exception the catch
                    // block closes it.
                    stream.close();

                    body = received;

                    break;

                }

                received.write(buffer, 0, read);

            }

        } catch (Exception e) {

            // Any failure while fetching leaves body null, so the level file is left
            // untouched.
            body = null;

            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e4) {
                }
            }

        }

        // An empty response is treated like a failure, so this method never replaces a level file
        // with zero bytes.
        if (body != null && body.size() > 0) {

            FileOutputStream fileOutputStream = null;

            try {

                // Opening the stream truncates any existing file at the level's path, so a failed
                // write after this point can leave that file partial or empty.
                fileOutputStream = new FileOutputStream(LevelFiles.storedPathForLevel((Context) this.target, level));

                byte[] bytes = body.toByteArray();

                fileOutputStream.write(bytes, 0, bytes.length);

                try {

                    fileOutputStream.flush();

                    fileOutputStream.close();

                    body.close();

                } catch (Exception e2) {
                    // the data is already written; closing failures are ignored
                }

                // Success is recorded after the bytes are written, so a failure during flush or
                // close still returns true.
                saved = true;

            } catch (Exception e3) {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e5) {
                    }
                }

                // A failed write returns false at once, after closing the file stream if it was
                // opened.
                return false;

            }

        }

        return saved;

    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.type) {
            case 0:
                zzs owner = (zzs) this.target;
                try {
                    // Waits at most one second for the owner's pending F3. On interruption,
                    // failure or timeout the error is logged and owner.t keeps its previous value,
                    // which may be null.
                    owner.t = (F3) owner.o_3.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    Wd.zzk("", e);
                } catch (TimeoutException e2) {
                    Wd.zzk("", e2);
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) J6.d.p());
                AdQueryInfo queryInfo = owner.q;
                builder.appendQueryParameter("query", (String) queryInfo.query);
                builder.appendQueryParameter("pubId", (String) queryInfo.publisherId);
                builder.appendQueryParameter("mappver", (String) queryInfo.appVersion);
                // TreeMap iteration appends the extra parameters in ascending key order after the
                // three fixed ones, so the same inputs give the same query.
                TreeMap treeMap = (TreeMap) queryInfo.extraParams;
                for (String str : (Set<String>) treeMap.keySet()) {
                    builder.appendQueryParameter(str, (String) treeMap.get(str));
                }
                Uri build = builder.build();
                F3 signals = owner.t;
                // Without an F3 the plain URI is used; if processing throws G3, the error is
                // logged and the unmodified URI is kept.
                if (signals != null) {
                    try {
                        build = F3.c(build, signals.b.zzg(owner.p));
                    } catch (G3 e3) {
                        Wd.zzk("Unable to process ad data", e3);
                    }
                }
                // TextCipher.join builds the result from the owner's zzq value, "#" and the
                // encoded query; onPostExecute loads that string into the web view.
                return TextCipher.join(owner.zzq(), "#", build.getEncodedQuery());
            case 1:
                MainPlaying mainPlaying = (MainPlaying) this.target;

                Dialog dialog = mainPlaying.progressDialog;

                if (dialog != null) {
                    dialog.dismiss();
                }

                // The download goes through a new type-2 task with the app context as its target;
                // only its downloadAndSave is called, never its doInBackground.
                DownloadTask task = new DownloadTask(mainPlaying.appContext);

                boolean downloaded = false;

                // An exception is handled like a false result and leads to message 3.
                try {
                    downloaded = task.downloadAndSave(GameState.currentLevel);
                } catch (Exception e4) {
                    // a failed download is reported below
                }

                Handler handler = mainPlaying.handler;

                if (downloaded) {

                    boolean loaded = mainPlaying.loadLevel();

                    // When the level fails to load and the current level is below the stored
                    // limit, LevelData.storeLevel is called for it before message 2 is sent.
                    if (!loaded) {
                        if (GameState.currentLevel < AppUtils.getStoredLimit(mainPlaying.appContext)) {

                            LevelData.storeLevel(mainPlaying.appContext, GameState.currentLevel);

                        }
                    }

                    if (!loaded) {

                        Message message = new Message();

                        message.what = 2;

                        handler.sendMessage(message);

                        // After message 2 the level is downloaded once more, and the result of
                        // this second attempt is discarded.
                        task.downloadAndSave(GameState.currentLevel);

                    }
                } else {

                    // Message 3 is sent only when downloadAndSave returned false or threw.
                    Message message = new Message();

                    message.what = 3;

                    handler.sendMessage(message);

                }
                return null;

            default:
                Context context = (Context) this.target;
                int storedIndex = AppUtils.getStoredIndex(context);
                int storedLimit = AppUtils.getStoredLimit(context);

                // Starts one past the stored index, or at 0 when the index is negative, then
                // raises anything at or below 100 to 101; index 40 gives 101 and index 130 gives
                // 131.
                int level = storedIndex >= 0 ? storedIndex + 1 : 0;
                if (level <= 100) {
                    level = 101;
                }

                // Moves on to the first level from here whose file is still missing, if any.
                for (int next = level; next < storedLimit; next++) {
                    // The scan stops before the stored limit, and if every file in that range
                    // exists, level keeps its start value; with start 101, limit 105, files 101
                    // and 102 present and 103 missing, level becomes 103.
                    if (!new File(LevelFiles.storedPathForLevel(context, next)).exists()) {
                        level = next;
                        break;
                    }
                }

                // Downloads only when the level does not pass the stored limit and is at most 25
                // ahead of the stored index; index 120 allows levels up to 145. The first level is
                // fetched unconditionally and the next only if its file is missing, so each run
                // fetches at most two files.
                if (level <= storedLimit && level - storedIndex <= 25) {
                    downloadAndSave(level);
                    level++;
                    if (!new File(LevelFiles.storedPathForLevel(context, level)).exists()) {
                        downloadAndSave(level);
                    }
                }
                return null;
        }
    }

    @Override
    public void onPreExecute() {

        // Every type only performs the default AsyncTask preparation.
        switch (this.type) {
            case 1:
                super.onPreExecute();
                return;
            case 2:
                super.onPreExecute();
                return;

            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 loads the string returned by doInBackground into the owner's web view;
                // nothing happens when either the view or the string is null.
                String url = (String) obj;

                WebView webView = ((zzs) this.target).r;

                if (!(webView == null || url == null)) {
                    webView.loadUrl(url);
                    return;
                }
                return;

            case 1:
                return;

            default:
                super.onPostExecute((Void) obj);
                return;
        }
    }

    public DownloadTask(Context context) {

        super();

        this.type = 2;

        this.target = context;

    }
}

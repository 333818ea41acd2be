/*
 * Loads, clears and saves the list of failed tracker URLs for an OfflineStore, with the mode
 * choosing what the source does. As a source, mode 1 empties the store's second list and emits an
 * empty array, while any other mode reads a JSON string array from the app's internal files and
 * emits it if it parses. As a consumer it hands each received array to
 * OfflineStore.saveFailedTrackers, and as an action it retries failed trackers when the store's
 * second list has entries.
 */
package app.offline;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves several roles, chosen by mode: a source in subscribe, a consumer in accept and an
 * action in run.
 */
public final class FailedTrackerTask implements Consumer<Object>, ObservableOnSubscribe<Object>, Action {
    /**
     * Only subscribe reads this: 1 clears, every other value loads from the file; accept and run
     * ignore it.
     */
    public final int mode;
    public final OfflineStore store;

    public FailedTrackerTask(final OfflineStore store, final int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) {
        switch (mode) {
            default: {
                store.getClass();
                // The context comes from the shared SDK instance; before initialization it is
                // null, so the source emits nothing and only completes.
                final Context context = SdkHolder.sdk.app;
                Object failedTrackers = null;
                if (context != null) {
                    String json;
                    try {
                        final StringBuilder builder = new StringBuilder();
                        final InputStream stream = context.openFileInput("fenreria.report_failed_trackers");
                        if (stream != null) {
                            try {
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                                String line;
                                // Lines are joined without their line breaks.
                                while ((line = reader.readLine()) != null) {
                                    builder.append(line);
                                }
                            } finally {
                                // Closed in finally, so the stream is released even when readLine
                                // throws; that IOException is then handled below.
                                stream.close();
                            }
                        }
                        json = builder.toString();
                    } catch (FileNotFoundException e) {
                        Log.e("SerializeObject", "FileNot Found in ReadSettings filename = fenreria.report_failed_trackers");
                        json = null;
                    } catch (IOException e) {
                        Log.e("SerializeObject", "IO Error in ReadSettings filename = fenreria.report_failed_trackers");
                        json = null;
                    }
                    if (json != null) {
                        final GsonBuilder gsonBuilder = new GsonBuilder();
                        // The naming policy applies only to object field names, so it has no
                        // effect when parsing to String[].
                        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        final Gson gson = gsonBuilder.create();
                        try {
                            failedTrackers = gson.fromJson(json, String[].class);
                        } catch (JsonSyntaxException e) {
                            // unreadable content counts as no stored trackers
                        }
                    }
                }
                // Null here means no context, no file, a read error, unparseable JSON or an empty
                // file; in each case only completion is signalled.
                final String[] trackers = (String[]) failedTrackers;
                if (trackers != null) {
                    emitter.onNext(trackers);
                }
                emitter.onComplete();
                return;
            }
            case 1:
                ((ArrayList)store.second).clear();
                // An empty array is emitted rather than nothing, so subscribers still receive a
                // value after the clear.
                emitter.onNext(new String[0]);
                emitter.onComplete();
                return;
        }
    }

    @Override
    public void accept(final Object o) {
        // Throws ClassCastException if the item is not a String[].
        final String[] failedTrackers = (String[]) o;
        Thread.currentThread().getName();
        OfflineStore.saveFailedTrackers(this.store, failedTrackers);
    }

    @Override
    public void run() {
        // Retrying is skipped when the list is empty.
        if (((ArrayList) store.second).size() > 0) {
            store.retryFailedTrackers();
        }
    }
}

/*
 * Static helpers shared by the SDK for four jobs: decoding a bitmap from a content or file Uri,
 * blocking on a PendingTask until it finishes, caching the user agent string, and writing
 * length-prefixed fields into a Parcel. Every Parcel writer pairs beginObjectHeader with
 * finishObjectHeader: the first writes a header and a zero length placeholder, the payload
 * follows, and the second goes back to patch in the real length. The task helpers share getResult,
 * which turns a finished task into its value or the matching exception. The class also holds emoji
 * metadata lookup in a font buffer, coroutine interception and empty listener callbacks.
 */
package com.fenreria.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.i5;
import common.Guard;
import concurrent.IndexedRunnable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import coroutinesimpl.BaseResumable;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;
import fileio.FileUtils;
import androidx.emoji2.text.flatbuffer.MetadataList;
import kotlin.internal.PlatformImplementationsKt;
import support.LifecycleListener;
import tasks.AwaitLatch;
import com.google.android.gms.tasks.OnCanceledListener;
import tasks.DirectExecutor;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.OnFailureListener;
import tasks.ListenerEntry;
import tasks.PendingTask;
import com.google.android.gms.tasks.OnSuccessListener;
import ui.ViewEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FenreriaUtils implements ViewEventListener, LifecycleListener {

    /**
     * Returns null for a null Uri, for a scheme other than content or file, or for any failure
     * while opening or decoding. Failures are logged, not thrown, and the stream is closed however
     * decoding ends.
     */
    public static Bitmap readBitmap(
            Context context,
            Uri bitMapUrl,
            BitmapFactory.Options options) {
        Bitmap result;
        result = null;
        if (bitMapUrl != null) {
            final String scheme = bitMapUrl.getScheme();
            if (!ContentResolver.SCHEME_CONTENT.equals(scheme)
                    && !ContentResolver.SCHEME_FILE.equals(scheme)) {
                Log.e("readBitmapData", "Unable to close content: " + bitMapUrl);
            } else {
                InputStream inputStream = null;
                try {
                    inputStream = context.getContentResolver().openInputStream(bitMapUrl);
                    // decodeStream also returns null, with no exception to log, when the data
                    // isn't an image it can decode.
                    result = BitmapFactory.decodeStream(inputStream, null, options);
                } catch (Exception e) {
                    Log.e("readBitmapData", "Unable to open content: " + bitMapUrl, e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException io) {
                        Log.e("readBitmapData", "Unable to close content: " + bitMapUrl, io);
                    }
                }

            }
        }
        return result;
    }

    /**
     * Adds throwable to target's suppressed list through the platform implementation. Passing the
     * same object twice is skipped, since a throwable can't suppress itself.
     */
    public static void suppress(Throwable target, Throwable throwable) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(throwable, "exception");
        if(target != throwable) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(target, throwable);
        }

    }

    /**
     * Blocks the calling thread until the task finishes, then returns its value or throws. A call
     * on the main thread fails the Guard check first, and a null task fails at isComplete.
     */
    public static Object await2(PendingTask task) throws InterruptedException, ExecutionException {
        Guard.checkNotMainThread("Must not be called on the main application thread");
        if (task.isComplete()) {
            return getResult(task);
        } else {
            AwaitLatch lock = new AwaitLatch(0);
            DirectExecutor executor = TaskExecutors.DIRECT;
            // The same lock is registered as success, failure and cancel listener on the direct
            // executor. flushIfComplete after each add means a task that finished between the
            // isComplete check and the add still reaches the lock.
            ListenerEntry entry = new ListenerEntry(executor, (OnSuccessListener) lock);
            i5 listeners = task.listeners;
            listeners.b(entry);
            task.flushIfComplete();
            listeners.b(new ListenerEntry((Executor) executor, (OnFailureListener) lock));
            task.flushIfComplete();
            listeners.b(new ListenerEntry(executor, (OnCanceledListener) lock));
            task.flushIfComplete();
            ((CountDownLatch) lock.latch).await();
            // Reached once the latch wait above returns. That wait has no timeout, so a task that
            // never completes blocks this thread until it is interrupted.
            return getResult(task);
        }
    }

    /**
     * Same wait as await2, but bounded to a fixed 30,000 ms (30 seconds). The unit is always
     * milliseconds, so its null check never fails.
     */
    public static Object awaitWithTimeout(PendingTask task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Guard.checkNotMainThread("Must not be called on the main application thread");
        Guard.checkNotNull("Task must not be null", task);
        Guard.checkNotNull("TimeUnit must not be null", timeUnit);
        if (task.isComplete()) {
            return getResult(task);
        } else {
            AwaitLatch lock = new AwaitLatch(0);
            DirectExecutor executor = TaskExecutors.DIRECT;
            ListenerEntry entry = new ListenerEntry(executor, (OnSuccessListener) lock);
            i5 listeners = task.listeners;
            listeners.b(entry);
            task.flushIfComplete();
            listeners.b(new ListenerEntry((Executor) executor, (OnFailureListener) lock));
            task.flushIfComplete();
            listeners.b(new ListenerEntry(executor, (OnCanceledListener) lock));
            task.flushIfComplete();
            // await returns false when the 30 seconds run out first, and that is reported as a
            // TimeoutException.
            if (((CountDownLatch) lock.latch).await(30000L, timeUnit)) {
                return getResult(task);
            } else {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
    }

    /**
     * Returns the cached user agent, loading it from a file only while the cache is null or empty.
     * The static synchronized lock keeps two callers from loading it or starting the fetch thread
     * twice. A first call with no file returns null.
     */
    public static synchronized String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            //first try to read user agent from file
            File userAgentFile = new File(context.getFilesDir(), "fenreria.useragent");
            String value;
            if (userAgentFile.exists()) {
                try {
                    // A read error is printed and treated like a missing file.
                    value = FileUtils.readText(userAgentFile, Charset.forName("utf-8"));
                } catch (IOException ie) {
                    ie.printStackTrace();
                    value = null;
                }
            } else {
                value = null;
            }
            userAgent = value;
        }
        // Nothing here clears userAgentFetching, so getUserAgent starts a TaskThread at most once
        // per process.
        if (!userAgentFetching) {
            userAgentFetching = true;
            new TaskThread(context, 0).start();
        }
        return userAgent;
    }

    public static boolean userAgentFetching;

    /**
     * Cached user agent, null until loaded; this class reads and writes it only under
     * getUserAgent's class lock.
     */
    public static String userAgent;


    /**
     * Returns the task straight away without waiting for the callable that the executor runs.
     */
    public static PendingTask submitTask(ExecutorService executorService, Callable callable) {
        Guard.checkNotNull("Executor must not be null", executorService);
        PendingTask task = new PendingTask();
        executorService.execute(new IndexedRunnable(12, task, callable));
        return task;
    }

    /**
     * Takes the message first and the value second, and throws NullPointerException with that
     * message when the value is null.
     */
    public static void checkNotNull(String message, Object o) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The result is set before the task is returned, so no caller holds the task before it has its
     * result.
     */
    public static PendingTask forResult(Object obj) {
        PendingTask task = new PendingTask();
        task.setResult(obj);
        return task;
    }

    /**
     * Returns the continuation to resume through and caches it on a BaseResumable. A cached value
     * is reused; otherwise the context's ContinuationInterceptor, if any, is wrapped in a
     * DispatchedContinuation, or the continuation itself is used when there is none. Any other
     * Continuation type is returned unchanged.
     */
    public static Continuation intercepted(Continuation resumable) {
        Intrinsics.checkNotNullParameter(resumable, "<this>");
        BaseResumable base;
        if (resumable instanceof BaseResumable) {
            base = (BaseResumable) resumable;
        } else {
            base = null;
        }
        if (base != null) {
            resumable = base.intercepted;
            if (resumable == null) {
                CoroutineContext context = base.context;
                Intrinsics.checkNotNull(context);
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
                Continuation result;
                if (interceptor != null) {
                    // Assumes the interceptor is a CoroutineDispatcher; any other interceptor type
                    // fails with ClassCastException.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    result = new DispatchedContinuation(dispatcher, base);
                } else {
                    result = base;
                }
                base.intercepted = result;
                return result;
            }
        }
        return resumable;
    }

    /**
     * Checks success first, then cancellation, and otherwise wraps the task's exception. An
     * unfinished task is neither successful nor canceled, so it falls through to the
     * ExecutionException branch.
     */
    public static Object getResult(PendingTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    @Override
    public void onRelease() {
        //no-op
    }

    @Override
    public void onViewShown(android.view.View view) {
        //no-op
    }

    /**
     * Finds the 'meta' table of a mapped font file and returns its emoji metadata entry.
     */
    public static MetadataList readMetadataBlock(MappedByteBuffer buffer) throws IOException {
        // Works on a duplicate so the caller's buffer keeps its position and byte order. Font
        // headers are read big-endian.
        ByteBuffer byteBuffer = buffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

        // Skips the 4-byte field at the start of the header.
        byteBuffer.position(byteBuffer.position() + 4);
        // Masking reads the count as unsigned: a stored 0xFFFF gives 65,535 rather than -1, which
        // the 100 limit then rejects.
        final int tableCount = byteBuffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the three 2-byte fields after the count to reach the first 16-byte table record.
        byteBuffer.position(byteBuffer.position() + 6);

        long offset = -1;
        for (int i = 0; i < tableCount; ++i) {
            // Each record holds four 4-byte fields: tag, a skipped field, offset and another
            // skipped field. The buffer therefore stays on the next record's start even when a tag
            // doesn't match.
            final int resource = byteBuffer.getInt();
            byteBuffer.position(byteBuffer.position() + 4);
            final long tableOffset = byteBuffer.getInt() & 0xFFFFFFFFL;
            byteBuffer.position(byteBuffer.position() + 4);
            // The first record with this tag supplies the table offset. If none matches, offset
            // stays -1 and the method ends in the IOException below.
            if (1835365473 == resource) {
                offset = tableOffset;
                break;
            }
        }

        if (offset != -1) {
            final int cur = byteBuffer.position();
            // Moves to the table's absolute offset; for example, offset 256 puts the position at
            // 256 whatever cur was.
            byteBuffer.position(cur + (int) (offset - cur));
            // Skips 12 bytes at the start of the table, then reads how many 12-byte entries
            // follow.
            byteBuffer.position(byteBuffer.position() + 12);
            final long entryCount = byteBuffer.getInt() & 0xFFFFFFFFL;
            for (int i = 0; i < entryCount; ++i) {
                final int value = byteBuffer.getInt();
                final long offsetValue = byteBuffer.getInt() & 0xFFFFFFFFL;
                // entryLength is read only to step past the third field of the entry.
                final int entryLength = byteBuffer.getInt();

                if (1164798569 == value || 1701669481 == value) {
                    // Entry offsets count from the table start; for example, a table at 256 and an
                    // entry offset of 40 put the data at 296.
                    byteBuffer.position((int) (offsetValue + offset));

                    MetadataList index = new MetadataList();
                    // The data block is little-endian, unlike the font tables around it. The order
                    // change applies to the duplicate, which the returned list keeps as its
                    // buffer.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The first int is the offset from here to the root table, so dir is that
                    // table's absolute position. Subtracting the int stored at dir from dir gives
                    // the start of its vtable, whose first short is the vtable size.
                    int offsetToBeginning = byteBuffer.getInt(byteBuffer.position());
                    int dir = byteBuffer.position() + offsetToBeginning;
                    index.bb = byteBuffer;
                    index.bb_pos = dir;
                    int vtableStart = index.vtable_start = dir - byteBuffer.getInt(dir);
                    index.vtable_size = ((ByteBuffer) index.bb).getShort(vtableStart);
                    return index;
                }
            }
        }
        // Reached when no matching table or no matching entry exists.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * A null bundle writes nothing, so the field is absent rather than empty; every writer below
     * follows the same rule.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, start);
    }

    /**
     * Patches the length placeholder that beginObjectHeader wrote. It seeks to the int just before
     * start, writes the payload size, and returns to the end so later writes append. For example,
     * start 108 and end 140 write 32 at position 104.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, start);
    }

    /**
     * Packs the id into the low 16 bits and the size into the high 16 bits of one int; for
     * example, id 3 and size 4 give 0x00040003. An id wider than 16 bits spills into the size.
     */
    public static void writeShortField(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    /**
     * Sets the high 16 bits to all ones, unlike writeShortField, to mark that the length is in the
     * next int, then writes a zero placeholder for that length. The returned position is where the
     * payload starts and must be passed to finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeBinder(Parcel parcel, int id, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(
            Parcel parcel, int id, Parcelable parcelable, int flags) {

        if (parcelable == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeString(
            Parcel parcel, int id, String value) {

        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringArray(values);
        finishObjectHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, start);
    }

    /**
     * Writes the element count, then writes 0 for each null element, or a size int followed by the
     * element's data. The 1 written first is only a placeholder, overwritten with the byte length;
     * for example, data running from 200 to 224 puts 24 at 196.
     */
    public static void writeParcelableArray(
            Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishObjectHeader(parcel, start);
    }

    /**
     * Same layout as writeParcelableArray, but every element is written with flags 0 and must be a
     * Parcelable, or the cast throws ClassCastException.
     */
    public static void writeParcelableList(
            Parcel parcel, int id, List parcelableList) {

        if (parcelableList == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        int length = parcelableList.size();
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = (Parcelable) parcelableList.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finishObjectHeader(parcel, start);
    }
}

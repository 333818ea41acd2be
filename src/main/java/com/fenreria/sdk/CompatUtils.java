/*
 * Static helpers in one abstract class. They cover tooltips, SafeParcel field reads, naming the
 * network type, copying and mapping files, and a check for cycles among Firebase components. Below
 * API 26 the tooltip helper drives TooltipCompatHandler directly. The Parcel readers share one
 * scheme: a field header int carries the size in its upper 16 bits, or says the size follows as a
 * separate int. readSize decodes it. Each reader then moves the position to start plus size, so
 * unread or overread bytes never shift the next field. The abstract methods at the end are
 * callbacks that subclasses implement.
 */
package com.fenreria.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.TooltipCompat;
import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.core.graphics.TypefaceCompatUtil;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.AdQueueHolder;

import com.google.firebase.components.Component;
import com.google.firebase.components.CycleDetector;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyCycleException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public abstract class CompatUtils {
    public static void setTooltipText(final View view, final CharSequence charSequence) {
        // API 26 and above delegate to TooltipCompat. Older versions manage the tooltip handlers by
        // hand.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipCompat.Api26Impl.setTooltipText(view, charSequence);
            return;
        }
        // The pending and active handlers are static and shared across all views, so only the ones
        // anchored to this view are touched.
        final TooltipCompatHandler pendingHandler = TooltipCompatHandler.sPendingHandler;
        // Detaches the pending handler first if it belongs to this view, before any new tooltip is
        // set or cleared.
        if (pendingHandler != null && pendingHandler.mAnchor == view) {
            TooltipCompatHandler.setPendingHandler(null);
        }
        // Null or empty text hides this view's active tooltip if shown, and removes the long-click
        // and hover handlers.
        if (TextUtils.isEmpty(charSequence)) {
            final TooltipCompatHandler activeHandler = TooltipCompatHandler.sActiveHandler;
            if (activeHandler != null && activeHandler.mAnchor == view) {
                activeHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new handler is not stored here, so any effect on the view depends on its
        // constructor.
        new TooltipCompatHandler(view, charSequence);
    }

    /**
     * Moves the data position past one field's payload without reading it. When the size is
     * extended, readSize first consumes the size int, so the skip starts after it.
     */
    public static void skipUnknownField(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Reads an object header and returns the absolute position where the object ends. The low 16
     * bits of the header must equal the object id constant, and the size is read before that
     * check. For size 40 at position 8 the end is 48, which must not exceed dataSize(). The end >=
     * start test rejects sizes that wrap the int negative.
     */
    public static int readObjectHeader(final Parcel parcel) {
        final int header = parcel.readInt();
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        if ((char)header != '\u4f45') {
            throw new SafeParcelReader.ParseException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(header))), parcel);
        }
        final int end = size + dataPosition;
        if (end >= dataPosition && end <= parcel.dataSize()) {
            return end;
        }
        throw new SafeParcelReader.ParseException("Size read is invalid start=" + dataPosition + " end=" + end, parcel);
    }

    /**
     * Compares an already known size with the expected one and throws ParseException naming both,
     * for example "Expected size 4 got 8 (0x8)".
     */
    public static void validateObjectSize(final Parcel parcel, final int size, final int expected) {
        if (size != expected) {
            final String hexString = Integer.toHexString(size);
            final StringBuilder sb = new StringBuilder();
            sb.append("Expected size ");
            sb.append(expected);
            sb.append(" got ");
            sb.append(size);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Same check as validateObjectSize, but the size is decoded from the field header, which may
     * consume an extra int from the parcel.
     */
    public static void validateFieldSize(final Parcel parcel, final int header, final int expected) {
        final int size = readSize(parcel, header);
        if (size != expected) {
            final String hexString = Integer.toHexString(size);
            final StringBuilder sb = new StringBuilder();
            sb.append("Expected size ");
            sb.append(expected);
            sb.append(" got ");
            sb.append(size);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new SafeParcelReader.ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Draws six characters from 62 letters and digits, which gives 62^6 (about 5.7e10) possible
     * suffixes. A new Random is created on each call.
     */
    public static String randomFileSuffix() {
        final Random random = new Random();
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 6; ++i) {
            buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }
        return buffer.toString();
    }

    /**
     * Maps the active network to a label. Wi-Fi gives "wifi" and mobile on UMTS while not roaming
     * gives "3G". Other mobile cases give "2G/4G". No active network, another type, or no
     * TelephonyManager gives "".
     */
    public static String getNetworkTypeName(final Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        // i is an intermediate code: 2 for Wi-Fi, 3 for the 3G case, 4 for other mobile, 0 for
        // unknown.
        int i = 0;
        if (activeNetworkInfo != null) {
            final int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                i = 2;
            }
            else if (type == ConnectivityManager.TYPE_MOBILE) {
                final int subtype = activeNetworkInfo.getSubtype();
                final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                if (telephonyManager != null) {
                    if (subtype == TelephonyManager.NETWORK_TYPE_UMTS && !telephonyManager.isNetworkRoaming()) {
                        i = 3;
                    }
                    else {
                        i = 4;
                    }
                }
            }
        }
        if (i != 2) {
            if (i == 3) {
                return "3G";
            }
            if (i != 4) {
                return "";
            }
            return "2G/4G";
        }
        else {
            return "wifi";
        }
    }

    /**
     * Null is ignored and an IOException from close is swallowed; runtime exceptions still
     * propagate.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException ex) {}
        }
    }

    /**
     * The resource stream is closed in finally whether or not the copy succeeds. A bad resId
     * throws Resources.NotFoundException before any file is written.
     */
    public static boolean copyRawResource(final File file, final Resources resources, int resId) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(resId);
            return writeStreamToFile(file, stream);
        }
        finally {
            closeQuietly(stream);
        }
    }

    /**
     * Overwrites the file (append is false) in 1024-byte chunks. On IOException it logs and
     * returns false. The input stream is left open for the caller to close.
     */
    public static boolean writeStreamToFile(final File file, final InputStream inputStream) {
        // Disk writes are allowed on this thread during the copy, and the previous policy returned
        // here is restored in finally, even on failure.
        final StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            final byte[] array = new byte[1024];
            while (true) {
                final int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(array, 0, read);
            }
            return true;
        }
        catch (IOException ex) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + ex.getMessage());
            return false;
        }
        finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    /**
     * Creates a new empty file in the cache directory named .font<pid>-<tid>-<n>, trying n from 0
     * to 99. createNewFile returns false for an existing name, so the first free name wins.
     * Returns null when there is no cache dir or after 100 misses.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if(cacheDir == null) {
            return null;
        } else {
            String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";

            for(int i = 0; i < 100; ++i) {
                File file = new File(cacheDir, prefix + i);

                try {
                    if(file.createNewFile()) {
                        return file;
                    }
                } catch (IOException e) {
                }
            }

            return null;
        }
    }

    /**
     * True only when every bit of source is set in the event's source, so a combined mask needs
     * all of its bits, not just one.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Maps the whole file behind the content URI read-only. The stream and then the descriptor are
     * closed on both paths, and a mapping stays usable after its channel closes. Returns null for
     * a null descriptor or any IOException. Other throwables are rethrown with any close failures
     * attached as suppressed.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor descriptor = TypefaceCompatUtil.Api19Impl.openFileDescriptor(contentResolver, uri, "r", null);
            if(descriptor == null) {
                return null;
            }

            MappedByteBuffer buffer;
            try {
                FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());

                try {
                    FileChannel channel = stream.getChannel();
                    long size = channel.size();
                    buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable e) {
                    try {
                        stream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }

                    throw e;
                }

                stream.close();
            } catch (Throwable e) {
                try {
                    descriptor.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }

            descriptor.close();
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The field must be exactly 4 bytes; any non-zero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    /**
     * A zero size means the field holds null and nothing is read. Otherwise the position is reset
     * to start plus size after the read, so the next field starts in the right place even if the
     * binder read used fewer bytes.
     */
    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            IBinder binder = parcel.readStrongBinder();
            parcel.setDataPosition(dataPosition + size);
            return binder;
        }
    }

    public static int readInt(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        validateFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * If the upper 16 bits of the header are all ones, the size follows as a separate int, which
     * is read here. Otherwise the upper 16 bits are the size. Header 0x00140002 gives size 0x14 =
     * 20 with no read; header 0xFFFF0002 reads the next int.
     */
    public static int readSize(Parcel parcel, int header) {
        int size;
        if((header & -65536) != -65536) {
            size = (header >> 16) & '\uffff';
        } else {
            size = parcel.readInt();
        }

        return size;
    }

    /**
     * Same null-on-zero and reposition scheme as readIBinder, with the Bundle read by the parcel's
     * own reader.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            Bundle bundle = parcel.readBundle();
            parcel.setDataPosition(dataPosition + size);
            return bundle;
        }
    }

    /**
     * A zero size yields null, not an empty array; a non-empty field is read with createByteArray.
     */
    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            byte[] bytes = parcel.createByteArray();
            parcel.setDataPosition(dataPosition + size);
            return bytes;
        }
    }

    /**
     * The creator reads the payload, then the position is forced to start plus size, so a creator
     * that reads too little or too much cannot shift later fields.
     */
    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            Parcelable parcelable = (Parcelable)creator.createFromParcel(parcel);
            parcel.setDataPosition(dataPosition + size);
            return parcelable;
        }
    }

    /**
     * A zero size yields null; otherwise one string is read and the position moves past the field.
     */
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            String value = parcel.readString();
            parcel.setDataPosition(dataPosition + size);
            return value;
        }
    }

    /**
     * A zero size yields null; otherwise createStringArray reads the array and the position moves
     * to the field end.
     */
    public static String[] readStringArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            String[] values = parcel.createStringArray();
            parcel.setDataPosition(dataPosition + size);
            return values;
        }
    }

    /**
     * Returns a raw ArrayList of strings, or null for a zero-size field.
     */
    public static ArrayList readStringArrayList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            ArrayList<String> list = parcel.createStringArrayList();
            parcel.setDataPosition(dataPosition + size);
            return list;
        }
    }

    /**
     * Elements are built by the given creator; a zero size yields null rather than an empty array.
     */
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if(size == 0) {
            return null;
        } else {
            Object[] values = parcel.createTypedArray(creator);
            parcel.setDataPosition(dataPosition + size);
            return values;
        }
    }

    /** Builds the component dependency graph and throws if it contains a cycle. */
    public static void validateComponents(ArrayList list) {
        // Components of type 0 may have only one provider per type. Others may share a key with
        // many providers.
        HashMap graph = new HashMap<>(list.size());
        // count is fixed before the loop; sortedCount tallies the nodes released by the walk
        // below.
        int count = list.size();
        int sortedCount = 0;
        int index = 0;
        while (index < count) {
            Component component = (Component) list.get(index);
            index++;
            // One node per component, shared by every interface it provides, so edges reach the
            // same node whichever key finds it.
            CycleDetector.ComponentNode node = new CycleDetector.ComponentNode(component);
            for (Class type : (Set<Class>) component.providedInterfaces) {
                boolean isValue = component.type == 0;
                // The key pairs the interface with a set flag that is true for any component type
                // other than 0. Set providers and single providers of the same interface therefore
                // sit under different keys.
                CycleDetector.Dep key = new CycleDetector.Dep(type, !isValue);
                if (!graph.containsKey(key)) {
                    graph.put(key, new HashSet<>());
                }
                Set providers = (Set) graph.get(key);
                if (!providers.isEmpty() && isValue) {
                    throw new IllegalArgumentException("Multiple components provide " + type + ".");
                }
                providers.add(node);
            }
        }

        Iterator values = graph.values().iterator();
        while (values.hasNext()) {
            for (CycleDetector.ComponentNode node : (Set<CycleDetector.ComponentNode>) values.next()) {
                for (Dependency dependency : (Set<Dependency>) node.component.dependencies) {
                    // Only dependencies with injection 0 become edges. A dependency with no provider is
                    // skipped rather than reported.
                    if (dependency.injection == 0) {
                        // A dependency of type 2 looks up the set-flagged key; any other type
                        // looks up the single-provider key.
                        boolean isSet = dependency.type == 2;
                        Set providers = (Set) graph.get(new CycleDetector.Dep(dependency.anInterface, isSet));
                        if (providers == null) {
                            continue;
                        }
                        for (CycleDetector.ComponentNode provider : (Set<CycleDetector.ComponentNode>) providers) {
                            // Each edge is recorded both ways: the provider is added to
                            // node.dependencies and the node to provider.dependents.
                            node.dependencies.add(provider);
                            provider.dependents.add(node);
                        }
                    }
                }
            }
        }

        // Collects each node once, even when a component providing several interfaces appears in
        // several sets.
        HashSet allNodes = new HashSet<>();
        for (Set nodes : (Collection<Set>) graph.values()) {
            allNodes.addAll(nodes);
        }

        HashSet pending = new HashSet<>();
        // Nodes with no dependents start the walk. Removing a node takes it from the dependents of
        // the nodes it depends on, until none are left.
        for (CycleDetector.ComponentNode node : (HashSet<CycleDetector.ComponentNode>) allNodes) {
            if (node.dependents.isEmpty()) {
                pending.add(node);
            }
        }

        // Each removed node is counted, then removed from the dependents of every node it depends
        // on. A node whose dependents become empty joins pending. Example: if C depends on B and B
        // on A, the order is C, B, A and sortedCount is 3.
        while (!pending.isEmpty()) {
            CycleDetector.ComponentNode node = (CycleDetector.ComponentNode) pending.iterator().next();
            pending.remove(node);
            ++sortedCount;
            for (CycleDetector.ComponentNode dependent : (HashSet<CycleDetector.ComponentNode>) node.dependencies) {
                dependent.dependents.remove(node);
                if (dependent.dependents.isEmpty()) {
                    pending.add(dependent);
                }
            }
        }

        // Fewer sorted nodes than components means some nodes never lost all their dependents, so
        // a cycle exists.
        if (sortedCount == list.size()) {
            return;
        }

        // Reports nodes that still have both dependents and dependencies. With A and B depending
        // on each other, neither is ever released, sortedCount is 0 instead of 2, and both are
        // listed.
        ArrayList cyclic = new ArrayList<>();
        for (CycleDetector.ComponentNode node : (HashSet<CycleDetector.ComponentNode>) allNodes) {
            if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                cyclic.add(node.component);
            }
        }

        throw new DependencyCycleException(cyclic);
    }

    /**
     * Call after reading an object's fields, with the end from readObjectHeader; any position
     * other than end, short or past, throws.
     */
    public static void validateNoOverread(Parcel parcel, int end) {
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    /**
     * Callbacks for subclasses: an error code, a loaded typeface with whether it was cached, a
     * failure, and a loaded ad.
     */
    public abstract void onErrorCode(int errorCode);

    public abstract void onFontLoaded(Typeface typeface, boolean cached);

    public abstract void onFailure(Throwable exception);

    public abstract void onAdLoaded(AdQueueHolder ad);
}

/*
 * Several unrelated roles share one class, chosen by the constructor used and by kind. The Context
 * constructor creates the static "adflyassets" directory, and getCachedFile maps a URL to a file
 * there through hashedName. The same class also supplies font style lookups, empty collections for
 * Gson, Dynamite module selection and a hand-built App Set ID binder request. cacheDir and
 * instance are static, so every instance sees the directory set by the latest Context constructor.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;

import binders.AppSetCallback;
import bridge.AppSetClient;
import app.ads.bridge.BinderHolder;
import strings.StringUtils;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import io.reactivex.functions.Consumer;
import androidx.core.provider.FontsContractCompat.FontInfo;
import hashing.UrlHasher;
import com.google.gson.internal.ObjectConstructor;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions;
import app.report.ResponseCallback;
import androidx.core.util.Pools;
import spans.SafeText;
import androidx.core.graphics.TypefaceCompatBaseImpl.StyleExtractor;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * One class implements many interfaces. kind selects the behaviour of accept, construct and
 * toString.
 */
public class AssetCache implements zzbv, RewardItem, VersionPolicy, ResponseCallback,
        ObjectConstructor, Consumer<Object>, RemoteCall, StyleExtractor {

    /**
     * Selects the behaviour of construct (9 for TreeMap, 10 for TreeSet, anything else for
     * ArrayList), toString (18 prints "EmptyConsumer") and the one-argument accept.
     */
    public int kind;

    /** The consent SDK's application-holder role, read by AppSetHelper.createContext; nothing sets it. */
    public Object application;

    /**
     * The alternate flag is not stored; only kind is kept.
     */
    public AssetCache(int kind, boolean alternate) { this.kind = kind; }


    /**
     * Both font lookups cast args to FontInfo, so any other argument type throws
     * ClassCastException.
     */
    @Override
    public boolean isItalic(Object args) {
        return ((FontInfo) args).italic;
    }
    @Override
    public int getWeight(Object args) {
        return ((FontInfo) args).weight;
    }



    /**
     * As a reward item this reports an amount of 1 with an empty type.
     */
    @Override
    public String getType() { return ""; }
    @Override
    public int getAmount() { return 1; }


    public static AssetCache spareInstance;
    public static AssetCache spareInstance2;

    public AssetCache(int kind) {
        this.kind = kind;

        switch (kind) {
            case 8:
                new Pools.SimplePool(12);
                break;
            case 13:
                this.kind = 13;
                break;
            case 15:
                new ArrayList<>();
                new HashMap<>();
                break;
            case 16:
                new HashMap<>();
                break;
            default:
                new Pools.SimplePool(12);
        }
    }

    public AssetCache(Object ignored, int kind) {
        this.kind = kind;
    }


    /**
     * Uses mkdir rather than mkdirs, so it creates at most the immediate parent and then the
     * directory itself. It needs cacheDir to have been set by the Context constructor; otherwise
     * it throws NullPointerException.
     */
    public static String ensureCacheDir() {

        if (cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir.getAbsolutePath();
    }

    public static AssetCache instance;

    public boolean isSafeText(CharSequence seq) {
        return seq instanceof SafeText;
    }
    
    public static File cacheDir;

    /**
     * Prefers the internal cache dir and uses the external one only when getCacheDir returns null.
     * The result is written to the static cacheDir, so another Context construction replaces it
     * for all instances.
     */
    public AssetCache(Context context) {
        if (context.getCacheDir() != null) {
            cacheDir = new File(context.getCacheDir(), "adflyassets");
        } else {
            cacheDir = new File(context.getExternalCacheDir(), "adflyassets");
        }
        if (cacheDir.getParentFile() != null && !cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
    }


    /**
     * For kind 18 the input is ignored. For any other kind the input must be a String[]; anything
     * else throws ClassCastException.
     */
    @Override
    public void accept(Object input) {
        switch (this.kind) {
            case 18:
                break;
            default:
                String[] obj = (String[]) input;
        }
    }
    /**
     * The name is the hex of String.hashCode followed by UrlHasher.hash of the same URL. For
     * example, "a" has hashCode 97, so its name starts with "61".
     */
    public static String hashedName(String url) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(Integer.toHexString(url.hashCode()));
        buffer.append(UrlHasher.hash(url));
        return buffer.toString();
    }

    /**
     * Returns the file only when it already exists, and first sets its last-modified time to now
     * under the instance lock, so each lookup refreshes it. It returns null when the file is
     * absent.
     */
    public File getCachedFile(String url) {
        String cachedFilePath = StringUtils.concat(new StringBuilder().append(cacheDir), File.separator, hashedName(url));
        File cachedFile = new File(cachedFilePath);
        if (cachedFile.exists()) {
            synchronized (this) {
                cachedFile.setLastModified(System.currentTimeMillis());
            }
            return cachedFile;
        }
        return null;
    }

    @Override
    public void onResponse(boolean success, int code, byte[] response, String[] headers) {

    }

    /**
     * The first call builds the shared instance from its context; contexts passed in later calls
     * are ignored.
     */
    public static synchronized AssetCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AssetCache.class) {
                if (instance == null) {
                    instance = new AssetCache(context);
                }
            }
        }
        return instance;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 9:
                return new TreeMap<>();
            case 10:
                return new TreeSet<>();
            default:
                return new ArrayList();
        }
    }

    private void ignore(Object ignored) { }

    /**
     * Throws NameNotFoundException when the package is not installed.
     */
    public Signature[] getSignatures(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        return signatures;
    }

    /**
     * The remote module wins: a nonzero remote version sets selection 1 and the local version is
     * never queried. Otherwise a nonzero local version sets -1. When both are zero, selection
     * keeps the value SelectionResult starts with.
     */
    @Override
    public SelectionResult selectModule(Context context, String packageName, IVersions signatureValidator) {
        SelectionResult detectionReport = new SelectionResult();
        detectionReport.remoteVersion =
                signatureValidator.getRemoteVersion(context, packageName, true);
        if (detectionReport.remoteVersion != 0) {
            detectionReport.selection = 1;
            return detectionReport;
        }
        detectionReport.localVersion = signatureValidator.getLocalVersion(context, packageName);
        if (detectionReport.localVersion != 0) {
            detectionReport.selection = -1;
        }
        return detectionReport;
    }


    /**
     * The provider must be an AppSetClient and the listener a TaskCompletionSource. The reply is
     * delivered later through AppSetCallback, which holds the completion source. The request goes
     * out as transaction code 1 with the int 1 before the request object.
     */
    @Override
    public void accept(Object provider, Object listener) {
        try {
            GmsClient appSetClient = (AppSetClient) provider;
            TaskCompletionSource onCompleteListener = (TaskCompletionSource) listener;
            BinderHolder service = (BinderHolder) appSetClient.getService();
            AppSetCallback callback = new AppSetCallback(onCompleteListener);
            // Throws NullPointerException before any Parcel is obtained if getService returned
            // null.
            service.getClass();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            data.writeInt(1);
            // Empty request object, followed by the callback binder
            FenreriaUtils.finishObjectHeader(data, FenreriaUtils.beginObjectHeader(data, 20293));
            data.writeStrongBinder(callback);

            Parcel reply = Parcel.obtain();
            // Both parcels are recycled whether transact or readException throws. readException
            // rethrows an exception reported by the remote side.
            try {
                service.binder.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            // Rethrows the original Throwable unwrapped, including checked ones such as
            // RemoteException, even though accept declares none.
            throw sneakyThrow(e);
        }

    }

    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    /**
     * The cast to T is unchecked, so the compiler accepts throwing a checked exception here. The
     * method never returns normally; its return type only lets callers write "throw
     * sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

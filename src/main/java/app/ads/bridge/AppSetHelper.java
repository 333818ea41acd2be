/*
 * Packs many unrelated helpers into one class: a type code plus three untyped slots, primary,
 * secondary and tertiary, whose contents depend on the constructor used. Each method casts the
 * slots to the types it expects, so a method works only on an instance built by the matching
 * constructor and otherwise fails with ClassCastException or NullPointerException. The groups are
 * Room access to SystemIdInfo and WorkSpec rows, a WorkRequest builder, TypedArray attribute
 * readers, interstitial ad callback forwarding, JSON-driven consent storage actions, reflective
 * object allocation, a text upload queue kept in three structures and an offline file cache
 * lookup. Static helpers keep the app set ID last-used time in a private preferences file.
 */
package app.ads.bridge;

import com.google.android.gms.appset.AppSetIdClient;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import inputmethod.ContentInfoCompat;
import app.instantiation.DefaultAllocator;
import com.google.gson.internal.UnsafeAllocator;
import app.instantiation.ObjectInputAllocator;
import app.instantiation.ObjectStreamAllocator;
import app.instantiation.SunUnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;
import app.listeners.OfflineManager;
import app.listeners.BackgroundTask;
import com.fenreria.sdk.AssetCache;
import app.offline.OfflineStore;
import androidx.sqlite.db.SupportSQLiteStatement;
import tasks.PendingTask;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.appcompat.widget.AppCompatDrawableManager;
import app.util2.AppUtils;
import app.util2.ConfigCreator;
import app.util2.ConfigSource;
import com.google.android.ump.ConsentInformation;
import app.util2.ConsentManager;
import app.util2.ConsentSource;
import app.util2.ConsentStorage;
import app.util2.PreferencesRef;
import app.util2.TaskExecutor;
import app.util2.ValueProvider;
import androidx.work.Constraints;
import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;
import app.work.model.SystemIdDao;
import androidx.work.impl.model.SystemIdInfo;
import app.work.model.WorkSpecDao;

import com.fenreria.sdk.AssetConfig;
import com.fenreria.sdk.CacheKeys;
import com.fenreria.sdk.HttpFetcher;
import com.fenreria.sdk.OfflineConfig;
import com.fenreria.sdk.MemoryStatsStore;
import androidx.room.util.CursorUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.RubyDialogTask;

import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppSetHelper implements AppSetIdClient, ContentInfoCompat, CustomEventInterstitialListener, ObjectConstructor, ConsentSource, ValueProvider, MemoryStatsStore
{

    public static AppSetHelper instance;
    /**
     * Set once per constructor: 0, 2, 3, 9, 10, 11, 13 or 14, or whatever the caller passes to the
     * int and four-slot constructors. Only getCreatedInstance branches on it after construction.
     */
    public final int type;
    /**
     * Holds the WorkDatabase_Impl for type 14, the request UUID for type 11, the Context for type
     * 13, the adapter most callbacks report for type 2, the allocator for type 3 and the upload
     * text buffer for the int constructor.
     */
    public Object primary;
    /**
     * Holds the DAO, WorkSpec, TypedArray, listener, target class or in-progress upload table,
     * depending on the constructor.
     */
    public Object secondary;
    /**
     * Third slot; loadTypeface fills it lazily with a TypedValue, and openCachedFile treats null
     * as having no OfflineConfig to record into.
     */
    public Object tertiary;

    public AppSetHelper(int type) {
        this.type = type;
        // Type 15 leaves every slot null, so the upload-table methods and flushBuffer cannot be
        // used on it.
        switch (type) {
            case 15:
                return;
            default:
                // Secondary holds in-progress entries and tertiary pending ones: startUpload moves
                // pending to in-progress, cancelUpload moves back, finishUpload drops in-progress,
                // and read looks only at pending.
                this.primary = new StringBuffer();
                this.secondary = new Hashtable<>();
                this.tertiary = new Hashtable<>();
                return;
        }
    }

    /**
     * Type 10 layout for onLoaded; startTime is not stored in any slot.
     */
    public AppSetHelper(OfflineManager offlineManager, OfflineConfig offlineConfig, long startTime, Iterator it) {
        this.type = 10;
        this.tertiary = offlineManager;
        this.primary = offlineConfig;
        this.secondary = it;
    }

    @Override
    public Object getInfo() {
        return null;
    }

    /**
     * Caller-chosen layout; the slots must match whatever the called methods cast them to, for
     * example three ValueProviders for type 6 in getCreatedInstance.
     */
    public AppSetHelper(Object primary, Object secondary, Object tertiary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Type 9 layout for openCachedFile: primary supplies the cache base through its first field.
     * Context and callback are not stored and tertiary stays null, so openCachedFile records no
     * AssetConfig for this layout.
     */
    public AppSetHelper(Context context, OfflineStore secondaryStore, HttpFetcher callback, OfflineStore primaryStore) {
        this.type = 9;
        this.secondary = secondaryStore;
        this.primary = primaryStore;
    }

    /**
     * Needs the type 14 layout. The insert runs in a transaction: setTransactionSuccessful before
     * endTransaction commits it, while an exception from insert skips that call and endTransaction
     * rolls the insert back.
     */
    public void insertSystemId(final SystemIdInfo systemIdInfo) {
        final RoomDatabase __db = (WorkDatabase_Impl) this.primary;
        // Room rejects this blocking call when the thread is inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            ((SystemIdDao)this.secondary).insert(systemIdInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the first matching row as a SystemIdInfo, or null when no row matches. A null id
     * binds SQL NULL, and work_spec_id=NULL is never true, so that case also yields null.
     */
    public SystemIdInfo querySystemId(final String workSpecId) {
        SystemIdInfo __result = null;
        String __sql = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?";
        // Acquires a pooled query with one bind argument; the finally block closes the cursor
        // first and then releases the query back to the pool.
        final RoomSQLiteQuery __statement = RoomSQLiteQuery.acquire(1, __sql);
        if (workSpecId == null) {
            __statement.bindNull(1);
        } else {
            __statement.bindString(1, workSpecId);
        }
        final RoomDatabase __db = (WorkDatabase_Impl) this.primary;
        __db.assertNotSuspendingTransaction();
        final Cursor __cursor = __db.query(__statement);
        try {
            // Both lookups throw before any row is read if the result lacks the column.
            final int Column_workSpecId = CursorUtil.getColumnIndexOrThrow(__cursor, "work_spec_id");
            final int Column_systemId = CursorUtil.getColumnIndexOrThrow(__cursor, "system_id");
            if (__cursor.moveToFirst()) {
                final String tmp_workSpecId = __cursor.getString(Column_workSpecId);
                final int tmp_systemId = __cursor.getInt(Column_systemId);
                __result = new SystemIdInfo(tmp_workSpecId, tmp_systemId);
                return __result;
            }
            return __result;
        } finally {
            __cursor.close();
            __statement.release();
        }
    }

    /**
     * Type 13 only. After recycling, the TypedArray must not be read again, so call this after the
     * last attribute getter.
     */
    public void recycleArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Binds the id into the DAO's shared statement and runs it in a transaction; the statement is
     * released only after endTransaction, even on failure, so the next acquire can reuse it.
     */
    public void deleteWorkSpec(final String workSpecId) {
        final RoomDatabase __db = (WorkDatabase_Impl) this.primary;
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement __stmt = ((WorkSpecDao)this.tertiary).acquire();
        if (workSpecId == null) {
            __stmt.bindNull(1);
        } else {
            __stmt.bindString(1, workSpecId);
        }
        __db.beginTransaction();
        try {
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            ((WorkSpecDao)this.tertiary).release(__stmt);
        }
    }

    /**
     * Type 14 layout: both DAOs are built on the same database, so the transactions opened in
     * insertSystemId and deleteWorkSpec cover their statements.
     */
    public AppSetHelper(final WorkDatabase_Impl database) {
        this.type = 14;
        this.primary = database;
        this.secondary = new SystemIdDao(database, 2);
        this.tertiary = new WorkSpecDao(database, 0);
    }

    /**
     * The request is created before the id and WorkSpec are replaced, so it is built from the
     * current state. The builder then moves to a new UUID and its own WorkSpec copy for any later
     * build.
     */
    public WorkRequest buildRequest() {
        final WorkRequest workRequestInternal = new WorkRequest(this);
        final Constraints constraints = ((WorkSpec)this.secondary).constraints;
        final int sdkInt = Build.VERSION.SDK_INT;
        // Expedited work may only carry network and storage constraints
        final boolean isConflicted = sdkInt >= 24 && constraints.contentUriTriggers.triggers.size() > 0
                || constraints.requiresBatteryNotLow || constraints.requiresCharging
                || sdkInt >= 23 && constraints.requiresDeviceIdle;
        // Checked before the id and WorkSpec are replaced, so a rejected build leaves the builder
        // unchanged. Example: an expedited spec that requires charging throws here.
        if (((WorkSpec)this.secondary).expedited && isConflicted) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // A new id for each build. The WorkSpec copy takes the same id as a string.
        this.primary = UUID.randomUUID();
        final WorkSpec workSpec = new WorkSpec((WorkSpec) this.secondary);
        this.secondary = workSpec;
        workSpec.id = ((UUID) this.primary).toString();

        return workRequestInternal;
    }

    /**
     * Used by getCreatedInstance for every type but 6. Primary must be an AssetCache whose
     * application field is an Application, secondary a ConfigSource, and tertiary a ValueProvider
     * whose instance is a ConsentStorage.
     */
    public OfflineStore createContext() {
        Application application = (Application) ((AssetCache) this.primary).application;
        ConfigCreator creator = ((ConfigSource) this.secondary).create();
        return new OfflineStore(application, creator, (ConsentStorage) ((ValueProvider) this.tertiary).getCreatedInstance());
    }

    /**
     * Type 2 layout. Logs, then reports the failure to the listener against the adapter in
     * primary.
     */
    @Override
    public void onAdFailedToLoad(AdError adError) {
        Wd.zze("Custom event adapter called onFailedToReceiveAd.");
        MediationInterstitialListener listener = (MediationInterstitialListener) this.secondary;
        CustomEventAdapter customEventAdapter = (CustomEventAdapter) this.primary;
        listener.onAdFailedToLoad(customEventAdapter, adError);
    }

    /**
     * Resource ids go through AppCompatResources first. A missing value, an id of 0 or a null result
     * falls back to the TypedArray's own lookup.
     */
    public ColorStateList getColorStateList(final int index) {
        final TypedArray secondary = (TypedArray)this.secondary;
        if (secondary.hasValue(index)) {
            final int resourceId = secondary.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList list = AppCompatResources.getColorStateList((Context)this.primary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return secondary.getColorStateList(index);
    }

    /**
     * Unlike getDrawable, returns null instead of asking the TypedArray when there is no value or
     * the id is 0. The drawable manager is a shared singleton, so the lookup runs while holding
     * its lock.
     */
    public Drawable getCachedDrawable(final int index) {
        if (((TypedArray)this.secondary).hasValue(index)) {
            final int resourceId = ((TypedArray)this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                final AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
                final Context context = (Context)this.primary;
                synchronized (drawableManager) {
                    return drawableManager.mResourceManager.getDrawable(context, resourceId, true);
                }
            }
        }
        return null;
    }

    /**
     * Handles the 'write' and 'clear' actions and returns false for any other name; both known
     * actions return true even when nothing was stored or removed. Primary must be an Application
     * and, for 'write', secondary a ConsentStorage.
     */
    @Override
    public boolean handleAction(final JSONObject jsonObject, final String actionName) {
        final int hashCode = actionName.hashCode();
        int action = -1;
        // The hash narrows to one candidate and equals confirms it, so an unrelated name with the
        // same hash stays at -1.
        switch (hashCode) {

            case 94746189: {
                if (actionName.equals("clear")) {
                    action = 1;
                    break;
                }
                break;
            }

            case 113399775: {
                if (actionName.equals("write")) {
                    action = 0;
                    break;
                }
                break;
            }
        }
        final Context context = (Application)this.primary;
        if (action != 0) {
            if (action != 1) {
                return false;
            }
            // 'clear' expects a 'keys' array; a missing or empty one is only logged.
            final JSONArray optJSONArray = jsonObject.optJSONArray("keys");
            if (optJSONArray != null && optJSONArray.length() != 0) {
                // The set drops duplicate keys, and empty strings are logged with their index and
                // skipped.
                final HashSet<String> set = new HashSet<String>();
                for (int i = 0, length = optJSONArray.length(); i < length; ++i) {
                    final String optString = optJSONArray.optString(i);
                    if (TextUtils.isEmpty((CharSequence)optString)) {
                        final StringBuilder sb = new StringBuilder("Action[clear]: empty key at index: ");
                        sb.append(i);
                        Log.d("UserMessagingPlatform", sb.toString());
                    }
                    else {
                        set.add(optString);
                    }
                }
                // One editor per preferences file, so keys that map to the same store are removed
                // in a single apply. Keys AppUtils cannot map are logged and skipped.
                final HashMap<String, SharedPreferences.Editor> map = new HashMap<String, SharedPreferences.Editor>();
                for (String key : set) {
                    final PreferencesRef preferences = AppUtils.getPreferences(context, key);
                    if (preferences == null) {
                        final StringBuilder sb = new StringBuilder("clearKeys: unable to process key: ");
                        sb.append(key);
                        Log.d("UserMessagingPlatform", sb.toString());
                    }
                    else {
                        final String storeName = preferences.storeName;
                        if (!map.containsKey(storeName)) {
                            map.put(storeName, context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit());
                        }
                        map.get(storeName).remove(preferences.keyName);
                    }
                }
                final Iterator<SharedPreferences.Editor> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    iterator.next().apply();
                }
                return true;
            }
            final StringBuilder sb = new StringBuilder("Action[clear]: wrong args.");
            sb.append(jsonObject.toString());
            Log.d("UserMessagingPlatform", sb.toString());
            return true;
        }
        // 'write': each top-level JSON member is mapped to a store and key name and written with
        // the matching typed put; unmapped keys and other value types, such as nested objects or
        // arrays, fall through to the failure log.
        final HashMap<String, SharedPreferences.Editor> map = new HashMap<String, SharedPreferences.Editor>();
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String str = keys.next();
            final Object opt = jsonObject.opt(str);
            final StringBuilder sb = new StringBuilder("Writing to storage: [");
            sb.append(str);
            sb.append("] ");
            sb.append(opt);
            Log.d("UserMessagingPlatform", sb.toString());
            final PreferencesRef preferences = AppUtils.getPreferences(context, str);
            if (preferences != null) {
                final String storeName = preferences.storeName;
                if (!map.containsKey(storeName)) {
                    map.put(storeName, context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit());
                }
                final SharedPreferences.Editor editor = map.get(storeName);
                // Each successful put records the original JSON key in the ConsentStorage set, so
                // only stored keys end up in written_values.
                if (opt instanceof Integer) {
                    editor.putInt(preferences.keyName, ((Integer)opt).intValue());
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
                else if (opt instanceof Long) {
                    editor.putLong(preferences.keyName, ((Long)opt).longValue());
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
                else if (opt instanceof Double) {
                    // Doubles are narrowed to float, so 0.1 is stored as the nearest float, about
                    // 0.100000001.
                    editor.putFloat(preferences.keyName, ((Double)opt).floatValue());
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
                else if (opt instanceof Float) {
                    editor.putFloat(preferences.keyName, ((Float)opt).floatValue());
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
                else if (opt instanceof Boolean) {
                    editor.putBoolean(preferences.keyName, ((Boolean)opt).booleanValue());
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
                else if (opt instanceof String) {
                    editor.putString(preferences.keyName, (String)opt);
                    ((ConsentStorage)this.secondary).set.add(str);
                    continue;
                }
            }
            final StringBuilder failure = new StringBuilder("Failed writing key: ");
            failure.append(str);
            Log.d("UserMessagingPlatform", failure.toString());
        }
        ((ConsentStorage)this.secondary).prefs.edit().putStringSet("written_values", ((ConsentStorage)this.secondary).set).apply();
        final Iterator<SharedPreferences.Editor> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().apply();
        }
        return true;
    }

    @Override
    public Object construct() {
        try {
            return ((UnsafeAllocator)this.primary).newInstance((Class)this.secondary);
        }
        catch (Exception ex) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) this.tertiary + ". " + "Registering an InstanceCreator with Gson for this type may fix this problem.", ex);
        }
    }

    /**
     * Type 3 layout. Picks the first allocator whose reflective setup succeeds:
     * sun.misc.Unsafe.allocateInstance, then ObjectStreamClass.newInstance, then
     * ObjectInputStream.newInstance, then DefaultAllocator. Each fallback runs only when every
     * earlier attempt threw, and the choice is made once per instance.
     */
    public AppSetHelper(final Class<?> secondary, final Type tertiary) {
        this.type = 3;
        UnsafeAllocator instantiator;
        try {
            final Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            final Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field, so access must be forced before get(null) can
            // read it.
            declaredField.setAccessible(true);
            instantiator = new SunUnsafeAllocator(unsafeClass.getMethod("allocateInstance", Class.class), declaredField.get(null));
        }
        catch (Exception ex) {
            try {
                final Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The constructor id for Object.class is looked up once here and passed to every
                // later allocation.
                final int constructorId = (int)getConstructorId.invoke(null, Object.class);
                final Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                newInstance.setAccessible(true);
                instantiator = new ObjectStreamAllocator(constructorId, newInstance);
            }
            catch (Exception ex2) {
                try {
                    final Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    instantiator = new ObjectInputAllocator(newInstance);
                }
                catch (Exception ex4) {
                    instantiator = new DefaultAllocator();
                }
            }
        }
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = instantiator;
    }

    /**
     * Removes a key from the in-progress table; true only when it was there.
     */
    @Override
    public boolean finishUpload(final String key) {
        return ((Hashtable)this.secondary).remove(key) != null;
    }

    /**
     * Moves an entry from pending to in-progress; when the key is not pending, returns false and
     * changes neither table.
     */
    @Override
    public boolean startUpload(final String key) {
        String value = (String) ((Hashtable)this.tertiary).remove(key);
        if (value != null) {
            ((Hashtable<String, String>)this.secondary).put(key, value);
            return true;
        }
        return false;
    }

    /**
     * For ContentInfoCompat the layout is the content Uri in primary, the ClipDescription in
     * secondary and the link Uri in tertiary.
     */
    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.tertiary;
    }

    @Override
    public void requestPermission() {
    }

    /**
     * Type 11: a new builder gets a random id, a WorkSpec named after the worker class, that class
     * name as a tag, and the overwriting input merger.
     */
    public AppSetHelper(Class<?> cls) {
        this.type = 11;
        this.tertiary = new HashSet();
        this.primary = UUID.randomUUID();
        this.secondary = new WorkSpec(((UUID) this.primary).toString(), cls.getName());
        ((HashSet) this.tertiary).add(cls.getName());
        ((WorkSpec) this.secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * Unlike the other callbacks, passes the adapter in tertiary, which the type 2 constructor
     * fills from its first argument.
     */
    @Override
    public void onAdLoaded() {
        Wd.zze("Custom event adapter called onReceivedAd.");
        ((MediationInterstitialListener) this.secondary).onAdLoaded((CustomEventAdapter) this.tertiary);
    }

    /**
     * Type 10 layout: hands the iterator stored at construction to the manager in tertiary through
     * prefetchNext.
     */
    public void onLoaded(String url) {
        ((OfflineConfig) this.primary).getHtmlUrl();
        System.currentTimeMillis();
        ((OfflineManager) this.tertiary).prefetchNext((Iterator) this.secondary);
    }

    /**
     * Resource ids go through AppCompatResources; a missing value or id 0 falls back to the
     * TypedArray itself, which may still return null.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                return AppCompatResources.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. The
     * TypedValue in tertiary is created on first use and reused by later calls on this instance.
     */
    public Typeface loadTypeface(int index, final int style, final FontCallback fontCallback) {
        final int resourceId = ((TypedArray)this.secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        if (this.tertiary == null) {
            this.tertiary = new TypedValue();
        }
        final TypedValue typedValue = (TypedValue)this.tertiary;
        final ThreadLocal cache = ResourcesCompat.sTempTypedValue;
        final Context context = (Context)this.primary;
        if (!context.isRestricted()) {
            return ResourcesCompat.loadFont(context, resourceId, typedValue, style, fontCallback, true);
        }
        return null;
    }

    @Override
    public void onAdOpened() {
        Wd.zze("Custom event adapter called onAdOpened.");
        ((MediationInterstitialListener) this.secondary).onAdOpened((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdLeftApplication() {
        Wd.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationInterstitialListener) this.secondary).onAdLeftApplication((CustomEventAdapter) this.primary);
    }

    /**
     * Tertiary must be a TaskExecutor here, which the four-slot constructor can supply.
     */
    @Override
    public Executor getExecutor() {
        return (TaskExecutor) this.tertiary;
    }

    /**
     * Moves the buffered text into the in-progress table under a key of current time and length,
     * then empties the buffer; an empty buffer is left alone. Example: 'hello' flushed at 1700 ms
     * is stored as '1700:5'. Two flushes of equal length in the same millisecond share a key, and
     * the later replaces the earlier.
     */
    public void flushBuffer() {
        StringBuffer stringBuffer = (StringBuffer) this.primary;
        if (stringBuffer.length() <= 0) {
            return;
        }
        String text = stringBuffer.toString();
        stringBuffer.delete(0, stringBuffer.length());
        ((Hashtable<String, String>) this.secondary).put(System.currentTimeMillis() + ":" + text.length(), text);
    }

    /**
     * Type 0 layout: queues a task on the single-thread executor in tertiary and returns at once;
     * the returned task completes only when the queued work sets a result or exception on the
     * source.
     */
    @Override
    public PendingTask getAppSetIdInfo() {
        TaskCompletionSource completionSource = new TaskCompletionSource();
        ExecutorService executorService = (ExecutorService) this.tertiary;
        executorService.execute(new RubyDialogTask(8, this, completionSource));
        return completionSource.task;
    }

    @Override
    public void onAdClicked() {
        Wd.zze("Custom event adapter called onAdClicked.");
        ((MediationInterstitialListener) this.secondary).onAdClicked((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdClosed() {
        Wd.zze("Custom event adapter called onAdClosed.");
        ((MediationInterstitialListener) this.secondary).onAdClosed((CustomEventAdapter) this.primary);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Same as the AdError overload but reports a bare error code.
        Wd.zze("Custom event adapter called onFailedToReceiveAd.");
        MediationInterstitialListener mediationInterstitialListener = (MediationInterstitialListener) this.secondary;
        CustomEventAdapter customEventAdapter = (CustomEventAdapter) this.primary;
        mediationInterstitialListener.onAdFailedToLoad(customEventAdapter, errorCode);
    }

    /**
     * Type 6 builds ConsentInformation from three providers. Every other type goes to createContext and
     * needs that method's field layout.
     */
    @Override
    public Object getCreatedInstance() {
        switch (this.type) {
            case 6:
                return new ConsentInformation((ConsentStorage) ((ValueProvider) this.primary).getCreatedInstance(), ((ValueProvider) this.secondary).getCreatedInstance(), (ConsentManager) ((ValueProvider) this.tertiary).getCreatedInstance());
            default:
                return createContext();
        }
    }

    @Override
    public Uri getContentUri() {
        return (Uri) this.primary;
    }

    /**
     * Type 0 schedules a task at once and then every 86400 seconds (24 hours) on its own thread.
     * Tertiary is a separate single thread, which getAppSetIdInfo uses.
     */
    public AppSetHelper(Context context) {
        this.type = 0;
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        this.secondary = scheduler;
        this.tertiary = Executors.newSingleThreadExecutor();
        this.primary = context;
        // Every slot is assigned first because the first run starts at once on the scheduler
        // thread and may read them.
        scheduler.scheduleAtFixedRate(new BackgroundTask(this, 13), 0L, 86400L, TimeUnit.SECONDS);
    }

    /**
     * Type 13 layout for the attribute getters; the caller must call recycleArray when done.
     */
    public AppSetHelper(Context context, TypedArray typedArray) {
        this.type = 13;
        this.primary = context;
        this.secondary = typedArray;
    }

    public static AppSetHelper fromAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        // A default style resource of 0 means no fallback beyond defStyleAttr.
        return new AppSetHelper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * Uses commit rather than apply so a failed disk write is seen; on failure it logs and throws
     * AppSetException.
     */
    public static final void storeLastUsedTime(Context context) throws AppSetException {
        SharedPreferences preferences = getPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();
        if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            // An empty package name gives the message with no name appended.
            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName) : new String("Failed to store app set ID last used time for App "));
            throw new AppSetException("Failed to store the app set ID last used time.");
        }
    }

    /**
     * All app set ID reads and writes use this file, private to the app.
     */
    public static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    /**
     * Looks only in the pending table, so an entry moved to in-progress reads as null.
     */
    @Override
    public String read(String string) {
        return (String) ((Hashtable) this.tertiary).get(string);
    }

    /**
     * Type 2 layout: the first adapter goes to tertiary and is used only by onAdLoaded; the second
     * goes to primary for the other callbacks.
     */
    public AppSetHelper(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, MediationInterstitialListener mediationInterstitialListener) {
        this.type = 2;
        this.tertiary = customEventAdapter;
        this.primary = customEventAdapter2;
        this.secondary = mediationInterstitialListener;
    }

    /**
     * Moves an entry from in-progress back to pending, the reverse of startUpload; false when the
     * key is not in progress.
     */
    @Override
    public boolean cancelUpload(final String key) {
        final String value = ((Hashtable<String, String>)this.secondary).remove(key);
        if (value != null) {
            ((Hashtable<String, String>)this.tertiary).put(key, value);
            return true;
        }
        return false;
    }

    /**
     * Opens the cached copy of url, or returns null when no path resolves or the file is missing,
     * not a regular file or empty. On success it records the url and path in the OfflineConfig, if
     * any, and sets the modification time while holding the CacheKeys class lock. The caller owns
     * the returned stream and must close it; an exception while opening is printed and gives null.
     */
    public FileInputStream openCachedFile(final String url) {
        final String path = CacheKeys.resourcePath((String) ((OfflineStore)this.primary).first, url, true);
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        if (file == null || !file.exists() || !file.isFile() || file.length() == 0L) {
            return null;
        }
        file.getName();
        try {
            final FileInputStream fileInputStream = new FileInputStream(file);
            if (null != (OfflineConfig)this.tertiary) {
                final AssetConfig assetConfig = new AssetConfig();
                assetConfig.setUrl(url);
                assetConfig.setPath(file.getPath());
                ((OfflineConfig)this.tertiary).addResource(assetConfig);
            }
            synchronized(CacheKeys.class) {
                file.setLastModified(System.currentTimeMillis());
            }

            return fileInputStream;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}

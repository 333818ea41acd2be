/*
 * Keeps lists of created and started activities and a weak reference to the resumed one, all fed
 * by the platform's activity lifecycle callbacks. The started list drives foreground and
 * background events: each registered LifecycleListener hears onForeground when the list goes from
 * empty to one entry and onBackground when it becomes empty again. Listeners are called in the
 * order they were added.
 */
package app.offline;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    /**
     * Holds strong references from onActivityCreated until onActivityDestroyed removes the
     * activity.
     */
    public final LinkedList createdActivities = new LinkedList();
    public final LinkedList startedActivities = new LinkedList();
    /**
     * Cleared on pause, so get() returns null between a pause and the next resume.
     */
    public WeakReference resumedActivity;
    public final LinkedList lifecycleListeners = new LinkedList();

    public ActivityTracker(Application application)
    {
        application.getApplicationContext();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
        activity.getClass();
        System.currentTimeMillis();
        createdActivities.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        createdActivities.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        if (resumedActivity != null)
        {
            // Only the referent is cleared; the WeakReference object stays until the next resume
            // replaces it.
            resumedActivity.clear();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        resumedActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        activity.getClass();
        System.currentTimeMillis();
        startedActivities.add(activity);
        System.currentTimeMillis();
        // Android starts the next activity before stopping the previous one, so moving from A to B
        // takes the count 1, 2, 1 and fires no background or foreground event.
        if (startedActivities.size() == 1)
        {
            // The listeners are copied to an array first, so a listener that adds or removes
            // listeners during the callback does not disturb this loop.
            LifecycleListener listeners[] = (LifecycleListener[])lifecycleListeners.toArray(new LifecycleListener[0]);
            int count = listeners.length;
            for (int index = 0; index < count ; index++)
            {
                listeners[index].onForeground();
            }

        }
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        activity.getClass();
        System.currentTimeMillis();
        startedActivities.remove(activity);
        // Fires only when the last started activity stops, which is when the app goes to the
        // background.
        if (startedActivities.size() <= 0)
        {
            System.currentTimeMillis();
            LifecycleListener listeners[] = (LifecycleListener[])lifecycleListeners.toArray(new LifecycleListener[0]);
            int count = listeners.length;
            for (int index = 0; index < count; index++)
            {
                listeners[index].onBackground();
            }

        }
    }
}

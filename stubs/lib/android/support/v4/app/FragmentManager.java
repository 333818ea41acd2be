/*
 * Stand-in for the old support-v4 library's FragmentManager: attaches fragments to their activity and makes
 * or drops their views. Only what the pager adapter (FragmentPagerAdapter) needs; no back stack, no
 * saved state.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment and makes its view for the container (the container does not get it yet). */
    public View attach(Fragment fragment, ViewGroup container) {
        // Only onCreateView runs here, while the library also calls onAttach, onCreate,
        // onViewCreated, onStart and onResume.
        fragment.activity = activity;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        return fragment.view;
    }

    /** Drops the fragment's view and detaches it. */
    public void detach(Fragment fragment) {
        if (fragment.view != null) {
            fragment.onDestroyView();
        }
        fragment.view = null;
        fragment.activity = null;
    }
}

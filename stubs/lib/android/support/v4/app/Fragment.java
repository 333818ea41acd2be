/*
 * Stand-in for the old support-v4 library's Fragment: a part of a FragmentActivity's screen that makes its
 * own view. Only what the gift box's pages use; FragmentManager attaches it and makes its view.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    FragmentActivity activity;
    View view;

    public void setArguments(Bundle args) {
        // Always stores the arguments; the library throws IllegalStateException once the fragment
        // is added and its state saved.
        this.arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /** The activity that this fragment is attached to, or null when it is not attached. */
    public final FragmentActivity getActivity() {
        return activity;
    }

    /** The view made by onCreateView, while the fragment is attached. */
    public View getView() {
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called when the fragment's view is taken off the screen. */
    public void onDestroyView() {
    }
}

/*
 * Stand-in for the old support-v4 library's FragmentPagerAdapter: each page is the fragment that getItem makes, attached through the FragmentManager; its view is the
 * page's view.
 */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for the page at the position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Calls getItem every time; the library reuses the page's earlier fragment and calls
        // getItem only when it has none.
        Fragment fragment = getItem(position);
        View view = fragmentManager.attach(fragment, container);
        if (view != null) {
            container.addView(view);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.getView() != null) {
            container.removeView(fragment.getView());
        }
        fragmentManager.detach(fragment);
    }
}

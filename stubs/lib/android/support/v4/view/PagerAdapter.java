/*
 * Stand-in for the old support-v4 library's PagerAdapter: makes and drops the pages of a ViewPager.
 */
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Has no isViewFromObject, which the library requires of adapters.
 */
public abstract class PagerAdapter {
    /** The number of pages. */
    public abstract int getCount();

    /** Makes the page at the position, adds its view to the container, and returns the page's key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page (the object that instantiateItem returned) off the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}

/*
 * Drives edge-triggered auto-scrolling of a ScrollList from the touches it observes. On each down
 * or move event, the pointer's depth into the edge bands of the touched view becomes signed X and
 * Y speeds, which are stored in the ClampedScroller. A BackgroundTask then starts when scrolling
 * is not yet active and the list can still move in the Y direction. computeDelta turns depth into
 * speed through computeEdgeWeight and an accelerating curve. On up or cancel, updateScroll either
 * clears active or records the scroller's elapsed time and speed. onTouch returns false on every
 * path, so the touch is never consumed.
 */
package compat;

import app.listeners.BackgroundTask;

import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper.ClampedScroller;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import widget.ScrollList;

import java.util.WeakHashMap;

public final class AutoScrollTouchListener implements View.OnTouchListener {
    /**
     * Read once per process and used as the default delay before the first scroll step of a
     * gesture.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final ScrollList list;
    public final int edgeType;
    public final int delayMs;
    public final ClampedScroller scroller = new ClampedScroller();
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final float[] edgeRatios = {0.0f, 0.0f};
    public final float[] maxEdgeValues = {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] accelerationRate = {0.0f, 0.0f};
    public final float[] minVelocity = {0.0f, 0.0f};
    public final float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    public boolean enabled;
    public BackgroundTask activeRunnable;
    public boolean active;
    public boolean stopRequested;
    public boolean pending;
    public boolean pressed;
    public final ListView listView;

    public AutoScrollTouchListener(ScrollList list) {
        this.listView = list;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Velocity limits scale with screen density and are rounded to whole units before dividing
        // by 1000. At density 2.0 the maximum is (int)(3150 + 0.5) / 1000 = 3.15 and the minimum
        // is (int)(630 + 0.5) / 1000 = 0.63.
        float convert = (int) ((density * 1575.0f) + 0.5f) / 1000.0f;
        this.maxVelocity[0] = convert;
        this.maxVelocity[1] = convert;
        float convert2 = (int) ((density * 315.0f) + 0.5f) / 1000.0f;
        this.minVelocity[0] = convert2;
        this.minVelocity[1] = convert2;
        // Type 1 selects the computeEdgeWeight branch where a pointer past the view's edge counts
        // at full weight, but only while scrolling is already active.
        this.edgeType = 1;
        this.maxEdgeValues[0] = Float.MAX_VALUE;
        this.maxEdgeValues[1] = Float.MAX_VALUE;
        // Each edge band covers 20% of the view on its axis and has no absolute cap, because
        // maxEdgeValues stay at Float.MAX_VALUE.
        this.edgeRatios[0] = 0.2f;
        this.edgeRatios[1] = 0.2f;
        this.accelerationRate[0] = 0.001f;
        this.accelerationRate[1] = 0.001f;
        this.delayMs = tapTimeout;
        this.scroller.initialDelay = 500;
        this.scroller.maxDuration = 500;
        // list and listView hold the same object. listView supplies the width for X speeds and is
        // the view that delayed starts are posted on.
        this.list = list;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Returns a signed speed for one axis: negative scrolls toward the start, positive toward the
     * end. Example with windowSize 1000, a 200 band and pos 50: the near weight is 1 - 50/200 =
     * 0.75 and the far weight is 0, so distance = -0.75. The default AccelerateInterpolator
     * squares this to 0.5625. With viewSize 1000 the acceleration is 1, giving 0.5625, which the
     * minimum raises to 0.63, so the result is -0.63.
     */
    public final float computeDelta(float pos, float windowSize, float viewSize, int index) {
        float edge = this.edgeRatios[index];
        float relevantEdge = clamp(edge * windowSize, 0.0f, this.maxEdgeValues[index]);
        float touchDepth = computeEdgeWeight(pos, relevantEdge);
        float viewDepth = computeEdgeWeight(windowSize - pos, relevantEdge);
        float distance = viewDepth - touchDepth;
        AccelerateInterpolator interpolator = this.interpolator;
        if (distance < 0) {
            float delta = -interpolator.getInterpolation(-distance);
            distance = clamp(delta, -1, 1);
        } else if (!(distance > 0)) {
            distance = 0;
        } else {
            float delta2 = interpolator.getInterpolation(distance);
            distance = clamp(delta2, -1, 1);
        }
        if (distance == 0) {
            return 0;
        }
        // Any nonzero edge weight yields at least minVelocity, so even a shallow touch in the band
        // scrolls at the floor speed.
        float accel = this.accelerationRate[index] * viewSize;
        float min = this.minVelocity[index];
        float max = this.maxVelocity[index];
        if (distance > 0.0f) {
            float scrollValue = distance * accel;
            return clamp(scrollValue, min, max);
        }
        float scrollValue2 = (-distance) * accel;
        return -clamp(scrollValue2, min, max);
    }

    /**
     * Gives 0 to 1 for how deep distance lies inside a band of width edge, measured from that side
     * of the view. Example: edge 200 and distance 150 give 1 - 150/200 = 0.25.
     */
    public final float computeEdgeWeight(float distance, float edge) {
        // A zero-width band would divide by zero below, so it simply means no weight.
        if (edge == 0) {
            return 0.0f;
        }
        switch (this.edgeType) {
            default:
                return 0;
            case 1:
                if (distance < edge) {
                    if (distance >= 0.0f) {
                        return 1.0f - distance / edge;
                    }
                    // A negative distance means the pointer has left the view on this side; it
                    // keeps full weight only once scrolling is active.
                    return this.active ? 1 : 0;
                }
                return 0.0f;
            case 0:
                if (distance < edge && distance >= 0.0f) {
                    return 1.0f - distance / edge;
                }
                return 0.0f;
            case 2:
                // Grows past 1 as the pointer moves further outside the view; computeDelta clamps
                // the interpolated result to [-1, 1].
                return distance < 0.0f ? distance / -edge : 0.0f;
        }
    }

    /**
     * Does nothing to the scroller when a stop was requested; it only marks scrolling inactive.
     */
    public final void updateScroll() {
        if (this.stopRequested) {
            this.active = false;
            return;
        }
        ClampedScroller scroller = this.scroller;
        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        int elapsed = (int) (currentTimeMillis - scroller.startTime);
        int maxDuration = scroller.maxDuration;
        // Elapsed time is kept within 0 to maxDuration. With startTime 1000, a current time of
        // 1700 and maxDuration 500, the stored value is 500.
        if (elapsed > maxDuration) {
            elapsed = maxDuration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }
        scroller.elapsedTime = elapsed;
        scroller.scrollSpeed = scroller.computeSpeed(currentTimeMillis);
        scroller.lastTime = currentTimeMillis;
    }

    public final boolean canScrollFurther() {
        ClampedScroller sc = this.scroller;
        float dy = sc.deltaY;
        // Takes the sign of deltaY. When deltaY is 0 this computes 0/0 = NaN, which casts to 0, so
        // the method returns false.
        int direction = (int) (dy / Math.abs(dy));
        Math.abs(sc.deltaX);
        if (direction == 0) {
            return false;
        }
        ScrollList scrollList = this.list;
        int itemCount = scrollList.getCount();
        if (itemCount == 0) {
            // Agrh, nothing to scroll : empty adapter.
            return false;
        }
        int childCount = scrollList.getChildCount();
        int firstVisiblePos = scrollList.getFirstVisiblePosition();
        boolean canMore;
        // Scrolling down is possible while items lie past the last visible child, or while that
        // child extends below the list's bottom edge.
        if (direction > 0) {
            canMore = ((firstVisiblePos + childCount < itemCount) || (scrollList.getChildAt(childCount - 1).getBottom() > scrollList.getHeight()));
        } else {
            // Scrolling up is possible while the first visible position is past 0, or while the
            // first child starts above the top edge.
            canMore = direction < 0 ? firstVisiblePos > 0 || scrollList.getChildAt(0).getTop() < 0 : false;
        }
        return canMore;
    }

    /**
     * Only down and move events go on to compute speeds. Up and cancel call updateScroll, and
     * other actions are ignored.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action;
        if (this.enabled) {
            int action2 = event.getActionMasked();
            switch (action2) {
                case MotionEvent.ACTION_DOWN:
                    // A new press clears pending, so the first start in this gesture waits for
                    // delayMs.
                    this.pressed = true;
                    this.pending = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateScroll();
                    return false;
                default:
                    return false;
            }
            float viewWidth = view.getWidth();
            // The X speed uses the touched view's width for the band and the list's width for
            // acceleration. The Y speed does the same with heights.
            int action3 = this.listView.getWidth();
            float deltaX = computeDelta(event.getX(), viewWidth, action3, 0);
            ScrollList scrollList = this.list;
            float deltaY = computeDelta(event.getY(), view.getHeight(), scrollList.getHeight(), 1);
            ClampedScroller sc = this.scroller;
            sc.deltaX = deltaX;
            sc.deltaY = deltaY;
            // Starts at most once until active is cleared, and only when canScrollFurther finds
            // room in the deltaY direction.
            if (!this.active && canScrollFurther()) {
                if (this.activeRunnable == null) {
                    this.activeRunnable = new BackgroundTask(this, 3);
                }
                this.active = true;
                this.stopRequested = true;
                // The first start after a press is posted with a delay on the list's animation
                // timeline. Later starts in the same gesture, or a zero delay, run the task at
                // once.
                if (!this.pending && (action = this.delayMs) > 0) {
                    // Loads the view registry before posting.
                    WeakHashMap registry = ViewCompat.sViewPropertyAnimatorMap;
                    ViewCompat.postOnAnimationDelayed(this.listView, this.activeRunnable, action);
                } else {
                    this.activeRunnable.run();
                }
                this.pending = true;
            }
        }
        return false;
    }
}

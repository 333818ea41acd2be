// Stand-in for AndroidX core's AutoScrollHelper, for its ClampedScroller: only the members AutoScrollTouchListener and
// BackgroundTask (id 3) name.
package androidx.core.widget;

public abstract class AutoScrollHelper {
    public static class ClampedScroller {
        public int initialDelay;
        public int maxDuration;
        public int rampDownDuration;
        public int elapsedTime;
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long deltaTime;
        public long lastTime;
        public float stopValue;
        public float scrollSpeed;
        public float targetVelocityY;
        public float deltaX;
        public float deltaY;

        public float computeSpeed(long time) {
            return 0.0f;
        }

        /**
         * Fixed at 0 here, while AndroidX ramps the value up and down between 0 and 1 over time.
         */
        public float getValueAt(long time) {
            return 0.0f;
        }
    }
}

// Stand-in for AndroidX core's ViewPropertyAnimatorCompatSet listener: nothing of it is called.
package ui.animation;

public final class AnimatorSetListener {
    public AnimatorSetListener(Object animatorSet) {
    }
}

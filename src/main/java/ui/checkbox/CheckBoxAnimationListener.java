/*
 * Feeds animator progress into a smooth checkbox's fields and asks for a redraw. Modes 0 and 2
 * update j and recompute q from it through SmoothCheckBox.a, while mode 1 and every other mode
 * only update k.
 */
package ui.checkbox;

import android.animation.ValueAnimator;

import com.peldavik.jupuk.view.SmoothCheckBox;

public final class CheckBoxAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;
    public final int mode;

    public CheckBoxAnimationListener(SmoothCheckBox checkBox, int mode) {
        this.mode = mode;
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                // The animated value must be a Float; unboxing fails on null or on another type.
                checkBox.j = (Float) animator.getAnimatedValue();
                // Passing 1 - j makes the argument fall as j rises; for example, j = 0.25 gives
                // 0.75.
                checkBox.q = SmoothCheckBox.a(1 - checkBox.j, checkBox.p, checkBox.o);
                // postInvalidate may be called off the UI thread and still schedules the redraw
                // there.
                checkBox.postInvalidate();
                break;
            case 1:
                checkBox.k = (Float) animator.getAnimatedValue();
                checkBox.postInvalidate();
                break;
            case 2:
                checkBox.j = (Float) animator.getAnimatedValue();
                checkBox.q = SmoothCheckBox.a(checkBox.j, checkBox.o, SmoothCheckBox.v);
                checkBox.postInvalidate();
                break;
            // The default branch matches mode 1, so any unlisted mode also drives k.
            default:
                checkBox.k = (Float) animator.getAnimatedValue();
                checkBox.postInvalidate();
                break;
        }
    }
}

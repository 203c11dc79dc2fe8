/*
 * Handles taps in the live carousel. The target's type depends on the variant: for 0 it must be a
 * Function0, which is invoked, and for any other value it must be a LiveCarouselView, whose retry
 * is called. A target of the wrong type makes the cast throw ClassCastException.
 */
package media.idn.core.presentation.widget.live.carousel;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class LiveCarouselClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public LiveCarouselClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                ((Function0) target).invoke();
                break;
            default:
                LiveCarouselView.retry((LiveCarouselView) target);
                break;
        }
    }
}

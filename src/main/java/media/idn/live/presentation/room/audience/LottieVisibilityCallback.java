package media.idn.live.presentation.room.audience;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 shows the animation with VISIBLE. Any other mode uses GONE, which also removes
 * the view from layout rather than only hiding it.
 */
public final class LottieVisibilityCallback implements Function0 {
    public final int mode;
    public final LottieAnimationView view;

    public LottieVisibilityCallback(LottieAnimationView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.view.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }
            default: {
                this.view.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }
    }
}

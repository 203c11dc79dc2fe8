package eltetor;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView;

/**
 * Animation-end callback. The Animation argument is cast but not used.
 */
public final class LiveMediumElteTorEndListener implements Function1 {
    public final LiveMediumElteTorView view;
    public final int kind;

    public LiveMediumElteTorEndListener(LiveMediumElteTorView liveMediumElteTorView, int kind) {
        this.kind = kind;
        this.view = liveMediumElteTorView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 function0;
        Animation animation = (Animation) obj;
        switch (this.kind) {
            case 0:
                // Kind 0 posts the player start to the view's message queue, so it runs after this
                // callback returns.
                this.view.post(new LiveMediumElteTorStarter(this.view, 0));
                return Unit.INSTANCE;
            default:
                LiveMediumElteTorView liveMediumElteTorView = this.view;
                function0 = liveMediumElteTorView.onFinished;
                // onEffectEnd is optional and runs before the view hides.
                if (function0 != null) {
                    function0.invoke();
                }
                // The value 8 is View.GONE. Resetting state to 0 lets the next effect start.
                liveMediumElteTorView.setVisibility(8);
                liveMediumElteTorView.animationState = 0;
                return Unit.INSTANCE;
        }
    }
}

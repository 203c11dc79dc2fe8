/*
 * Handles Animation callbacks for a LiveLargeElteTorView. The argument is cast, so a non-Animation
 * value throws ClassCastException, but it is not otherwise read. Kind 0 posts a starter that plays
 * the effect player. Other kinds notify onFinished, hide the view and clear animationState.
 */
package eltetor;

import android.view.View;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;

public final class LiveLargeElteTorEndListener implements Function1 {
    public final LiveLargeElteTorView view;
    public final int kind;

    public LiveLargeElteTorEndListener(LiveLargeElteTorView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 onFinished;
        Animation animation = (Animation) obj;
        switch (this.kind) {
            case 0:
                // Posting queues playback on the view's message queue, so it starts after this
                // callback returns rather than inside it.
                this.view.post(new LiveLargeElteTorStarter(this.view, 0));
                return Unit.INSTANCE;
            default:
                // onFinished is optional; when it is null, the view is still hidden and its state
                // reset.
                onFinished = this.view.onFinished;
                if (onFinished != null) {
                    onFinished.invoke();
                }
                // Resetting state to 0 lets the next effect start.
                this.view.setVisibility(View.GONE);
                this.view.animationState = 0;
                return Unit.INSTANCE;
        }
    }
}

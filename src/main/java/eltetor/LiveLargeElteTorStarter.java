package eltetor;

import android.view.View;

import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;

/**
 * Posted work for the effect view. Kind 0 starts the player, and any other kind plays the enter
 * animation.
 */
public final class LiveLargeElteTorStarter implements Runnable {
    public final LiveLargeElteTorView view;
    public final int kind;

    public LiveLargeElteTorStarter(LiveLargeElteTorView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.binding.effectPlayer.playAnimation();
                return;
            default:
                // The animation starts before the view is made visible, so the first visible
                // frame is already animating.
                this.view.startAnimation(this.view.enterAnimation);
                this.view.setVisibility(View.VISIBLE);
                return;
        }
    }
}

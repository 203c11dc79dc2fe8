package eltetor;

import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;

/**
 * Posted work for the effect view. Kind 0 starts the player, and any other kind plays the enter
 * animation.
 */
public final class LiveLargeElteTorStarter implements Runnable {
    public final LiveLargeElteTorView view;
    public final int kind;

    public LiveLargeElteTorStarter(LiveLargeElteTorView liveLargeElteTorView, int kind) {
        this.kind = kind;
        this.view = liveLargeElteTorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.binding.effectPlayer.playAnimation();
                return;
            default:
                LiveLargeElteTorView liveLargeElteTorView = this.view;
                // The animation starts before the view is made VISIBLE (0), so the first visible
                // frame is already animating.
                liveLargeElteTorView.startAnimation(liveLargeElteTorView.enterAnimation);
                liveLargeElteTorView.setVisibility(0);
                return;
        }
    }
}

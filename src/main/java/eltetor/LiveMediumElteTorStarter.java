package eltetor;

import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView;

/**
 * Posted work for the effect view. Kind 0 starts the player, and any other kind plays the enter
 * animation.
 */
public final class LiveMediumElteTorStarter implements Runnable {
    public final LiveMediumElteTorView view;
    public final int kind;

    public LiveMediumElteTorStarter(LiveMediumElteTorView liveMediumElteTorView, int kind) {
        this.kind = kind;
        this.view = liveMediumElteTorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.binding.effectPlayer.playAnimation();
                return;
            default:
                LiveMediumElteTorView liveMediumElteTorView = this.view;
                // The animation starts before the view is made VISIBLE (0), so the first visible
                // frame is already animating.
                liveMediumElteTorView.startAnimation(liveMediumElteTorView.enterAnimation);
                liveMediumElteTorView.setVisibility(0);
                return;
        }
    }
}

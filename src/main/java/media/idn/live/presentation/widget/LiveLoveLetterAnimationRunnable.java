/*
 * Starts the love letter view's exit animation when run, skipping it if the view has left the
 * window by then.
 */
package media.idn.live.presentation.widget;

public final class LiveLoveLetterAnimationRunnable implements Runnable {
    public final LiveLoveLetterView view;

    public LiveLoveLetterAnimationRunnable(LiveLoveLetterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (this.view.isAttachedToWindow()) {
            this.view.startAnimation(this.view.exitAnimation);
        }
    }
}

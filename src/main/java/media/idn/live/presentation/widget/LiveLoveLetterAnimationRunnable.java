package media.idn.live.presentation.widget;

public final class LiveLoveLetterAnimationRunnable implements Runnable {
    public final LiveLoveLetterView view;

    public LiveLoveLetterAnimationRunnable(LiveLoveLetterView liveLoveLetterView) {
        this.view = liveLoveLetterView;
    }

    @Override
    public final void run() {
        LiveLoveLetterView liveLoveLetterView = this.view;
        // Skips the exit animation if the view was detached during the 3 second delay.
        if (liveLoveLetterView.isAttachedToWindow()) {
            liveLoveLetterView.startAnimation(liveLoveLetterView.exitAnimation);
        }
    }
}

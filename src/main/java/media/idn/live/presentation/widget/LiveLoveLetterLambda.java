/*
 * Drives the love letter view's timing. Index 0 schedules the exit animation 3000 ms later, and
 * any other index hides the view at once and then notifies the audience controller. The scheduled
 * runnable is stored on the view so that the hiding path can cancel it.
 */
package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class LiveLoveLetterLambda implements Function0 {
    public final int caseIndex;
    public final LiveLoveLetterView view;

    public LiveLoveLetterLambda(LiveLoveLetterView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                // The pending runnable is then removed so the delayed exit
                // animation cannot start on the hidden view.
                this.view.setVisibility(View.GONE);
                LiveLoveLetterAnimationRunnable runnable = this.view.dismissRunnable;
                if (runnable != null) {
                    this.view.removeCallbacks(runnable);
                }
                Function0 controller = this.view.audienceController;
                if (controller != null) {
                    controller.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0:
        }
        LiveLoveLetterAnimationRunnable liveLoveLetterAnimationRunnable = new LiveLoveLetterAnimationRunnable(this.view);
        // Storing it replaces any earlier reference, so only the latest posted runnable can be
        // cancelled by the hiding path.
        this.view.dismissRunnable = liveLoveLetterAnimationRunnable;
        this.view.postDelayed(liveLoveLetterAnimationRunnable, 3000L);
        return Unit.INSTANCE;
    }
}

package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class LiveLoveLetterLambda implements Function0 {
    public final int caseIndex;
    public final LiveLoveLetterView view;

    public LiveLoveLetterLambda(LiveLoveLetterView liveLoveLetterView, int n) {
        this.caseIndex = n;
        this.view = liveLoveLetterView;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        LiveLoveLetterView loveLetterView = this.view;
        // Index 0 leaves the switch to schedule the exit animation. Every other index hides the
        // view and notifies the controller.
        switch (n) {
            default: {
                // The pending runnable is then removed so the delayed exit
                // animation cannot start on the hidden view.
                loveLetterView.setVisibility(View.GONE);
                LiveLoveLetterAnimationRunnable runnable = loveLetterView.dismissRunnable;
                if (runnable != null) {
                    loveLetterView.removeCallbacks(runnable);
                }
                Function0 controller = loveLetterView.audienceController;
                if (controller != null) {
                    controller.invoke();
                }
                return Unit.INSTANCE;
            }
            case 0:
        }
        LiveLoveLetterAnimationRunnable liveLoveLetterAnimationRunnable = new LiveLoveLetterAnimationRunnable(loveLetterView);
        // The runnable is stored so the hide branch can cancel it. The delay is 3000 ms.
        loveLetterView.dismissRunnable = liveLoveLetterAnimationRunnable;
        loveLetterView.postDelayed(liveLoveLetterAnimationRunnable, 3000L);
        return Unit.INSTANCE;
    }
}

/*
 * Function0 that shows or hides one Lottie animation view. The view is captured at construction,
 * and invoke() changes only its visibility and returns Unit.
 */
package media.idn.live.presentation.plus.audience;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// actionId 0 shows the animation view (VISIBLE), any other value hides it (GONE).
public final class LivePlusRoomAudienceVisibilityAction implements Function0 {
    public final int actionId;
    /**
     * Must be non-null, because invoke() calls setVisibility on it without a check.
     */
    public final LottieAnimationView animationView;

    public LivePlusRoomAudienceVisibilityAction(LottieAnimationView lottieAnimationView, int actionId) {
        this.actionId = actionId;
        this.animationView = lottieAnimationView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int actionId = this.actionId;
        LottieAnimationView view = this.animationView;
        switch (actionId) {
            case 0: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                view.setVisibility(0);
                return Unit.INSTANCE;
            }
            default: {
                LivePlusRoomAudienceFragment.Companion companion = LivePlusRoomAudienceFragment.Companion;
                // GONE also removes the view from layout, so it takes no space, unlike INVISIBLE.
                view.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Gives the top gifter screen two actions through one Function0. Index 0 builds Koin parameters
 * holding the room slug from the fragment arguments, and any other index asks the view model to
 * load the top gifter list.
 */
package media.idn.live.presentation.topGifter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class TopGifterParamsLambda implements Function0 {
    public final int caseIndex;
    public final AudienceTopGifterFragment fragment;

    public TopGifterParamsLambda(AudienceTopGifterFragment audienceTopGifterFragment, int n) {
        this.caseIndex = n;
        this.fragment = audienceTopGifterFragment;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        AudienceTopGifterFragment fragment = this.fragment;
        switch (n) {
            default: {
                AudienceTopGifterFragment.Companion companion = AudienceTopGifterFragment.Companion;
                fragment.getViewModel().processIntent(TopGifterIntent.LoadTopGifter.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0:
        }
        AudienceTopGifterFragment.Companion companion = AudienceTopGifterFragment.Companion;
        // requireArguments throws when the fragment has no arguments; a bundle without the key
        // still yields a null slug.
        String roomSlug = fragment.requireArguments().getString("room_slug");
        return ParametersHolderKt.parametersOf(roomSlug);
    }
}

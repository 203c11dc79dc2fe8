/*
 * Serves four player-fragment callbacks through one Function0, selected by the type code. Types 0
 * and 1 send the AdjustStreamSettings or SendWatchSeriesTracker intent to the fragment's view
 * model and return Unit. Type 2 builds a Koin parameter holder from the fragment's arguments. Any
 * other type creates the page change callback bound to the fragment. Each branch reads the
 * fragment when invoked, not when constructed.
 */
package media.idn.norberia.presentation.detail.player;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class NorbeRiaPlayerProvider implements Function0 {
    public final int type;
    public final NorbeRiaPlayerFragment fragment;

    public NorbeRiaPlayerProvider(NorbeRiaPlayerFragment norbeRiaPlayerFragment, int i) {
        this.type = i;
        this.fragment = norbeRiaPlayerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        NorbeRiaPlayerFragment norbeRiaPlayerFragment = this.fragment;
        switch (i) {
            case 0:
                NorbeRiaPlayerFragment.Companion companion = NorbeRiaPlayerFragment.Companion;
                norbeRiaPlayerFragment.getViewModel().processIntent(NorbeRiaPlayerIntent.AdjustStreamSettings.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                NorbeRiaPlayerFragment.Companion companion2 = NorbeRiaPlayerFragment.Companion;
                norbeRiaPlayerFragment.getViewModel().processIntent(NorbeRiaPlayerIntent.SendWatchSeriesTracker.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                NorbeRiaPlayerFragment.Companion companion3 = NorbeRiaPlayerFragment.Companion;
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle, so type 2 needs the bundle set; a missing slug key still yields null.
                String string = norbeRiaPlayerFragment.requireArguments().getString("param_slug");
                BaseBundle arguments = norbeRiaPlayerFragment.getArguments();
                // A missing series id or episode key gives null instead of failing.
                String string2 = arguments != null ? arguments.getString("param_series_id") : null;
                BaseBundle arguments2 = norbeRiaPlayerFragment.getArguments();
                // parametersOf is positional: consumers receive slug, series id and episode in
                // this order, and any of them may be null.
                return ParametersHolderKt.parametersOf(string, string2, arguments2 != null ? arguments2.getString("param_episode") : null);
            default:
                NorbeRiaPlayerFragment.Companion companion4 = NorbeRiaPlayerFragment.Companion;
                return new NorbeRiaPlayerFragment$pageChangeCallback$2$1(norbeRiaPlayerFragment);
        }
    }
}

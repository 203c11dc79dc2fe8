/*
 * Returns a value chosen by mode each time it is invoked. Depending on the mode, this is a new
 * adapter for the quiz home, episode list, recommendations or synopsis screen, Unit, a new RectF
 * or Path, a toPx result, the current account, or the result of a no-argument static call on a
 * class in the com.inmobi.media package. Reading a Companion or $stable field before a return does
 * not change what is returned. Mode 6 always throws, and any mode other than 0 to 28 falls to the
 * default branch.
 */
package media.idn.quiz.presentation.home;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.inmobi.media.Co;
import com.inmobi.media.E0;
import com.inmobi.media.Eo;
import com.inmobi.media.He;
import com.inmobi.media.Ji;
import com.inmobi.media.K2;
import com.inmobi.media.K4;
import com.inmobi.media.Lc;
import com.inmobi.media.Og;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.extension.MetricsConverterExtKt;
import media.idn.core.framework.wrapper.AccountWrapper;
import media.idn.domain.interactor.account.GetAccount;
import media.idn.live.presentation.widget.cameraEffect.CameraEffectItemView;
import media.idn.profile.presentation.widget.usertierprogress.components.BaseTierProgressIndicator;
import media.idn.profile.util.ProfileActionFunction;
import media.idn.quiz.presentation.home.view.QuizHomeAdapter;
import media.idn.norberia.presentation.detail.info.episodeList.EpisodeListAdapter;
import media.idn.norberia.presentation.detail.info.episodeList.NorbeRiaListEpisodeFragment;
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisFragment;
import media.idn.norberia.presentation.detail.info.synopsis.adapter.RecommendationsAdapter;
import media.idn.norberia.presentation.detail.info.synopsis.adapter.SynopsisAdapter;
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerFragment;

public final class ComponentFactory2 implements Function0 {
    public final int mode;

    public ComponentFactory2(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int homeStable = QuizHomeFragment.$stable;
                // The quiz home adapter receives a new ProfileActionFunction, constructed with the
                // argument 17, as its constructor argument.
                return new QuizHomeAdapter(new ProfileActionFunction(17));
            case 1:
                NorbeRiaListEpisodeFragment.Companion companion = NorbeRiaListEpisodeFragment.Companion;
                return new EpisodeListAdapter(null, 1, null);
            case 2:
                int synopsisStable = NorbeRiaSynopsisFragment.$stable;
                return new RecommendationsAdapter();
            case 3:
                int synopsisStable2 = NorbeRiaSynopsisFragment.$stable;
                return new SynopsisAdapter();
            case 4:
                NorbeRiaPlayerFragment.Companion companion2 = NorbeRiaPlayerFragment.Companion;
                // Modes 4 and 5 return Unit.INSTANCE, the Kotlin no-value result, so callers get
                // no object from them.
                return Unit.INSTANCE;
            case 5:
                NorbeRiaPlayerFragment.Companion companion3 = NorbeRiaPlayerFragment.Companion;
                return Unit.INSTANCE;
            case 6:
                int ownerValue = LocalSavedStateRegistryOwnerKt.a;
                // Mode 6 never returns: it reads the field and then throws IllegalStateException
                // saying that the CompositionLocal for the saved-state registry owner is not
                // present.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 7:
                BaseTierProgressIndicator.Companion companion4 = BaseTierProgressIndicator.Companion;
                // Modes 7 and 9 each create a separate empty RectF and mode 8 creates an empty
                // Path; because every call returns a new instance, changing one result does not
                // affect another.
                return new RectF();
            case 8:
                BaseTierProgressIndicator.Companion companion5 = BaseTierProgressIndicator.Companion;
                return new Path();
            case 9:
                BaseTierProgressIndicator.Companion companion6 = BaseTierProgressIndicator.Companion;
                return new RectF();
            case 10:
                int effectStable = CameraEffectItemView.$stable;
                return MetricsConverterExtKt.toPx(2);
            case 11:
                GetAccount getAccount = AccountWrapper.getAccountInteractor;
                // The value returned is whatever AccountWrapper.getAccount() yields at the time of
                // the call; it is not cached here.
                return AccountWrapper.getAccount();
            case 12:
                // Modes 12 to 28 and the default branch each return a no-argument static call on a
                // class from the com.inmobi.media package and use no state of this object.
                return Co.a();
            case 13:
                return E0.a();
            case 14:
                return E0.b();
            case 15:
                return Eo.a();
            case 16:
                return He.a();
            case 17:
                return He.e();
            case 18:
                return He.d();
            case 19:
                return He.i();
            case 20:
                return He.b();
            case 21:
                return He.c();
            case 22:
                return He.f();
            case 23:
                return He.g();
            case 24:
                return He.h();
            case 25:
                return Ji.a();
            case 26:
                return K2.b();
            case 27:
                return K4.b();
            case 28:
                return Lc.a();
            // Any mode not listed above, including negative values and values above 28, reaches
            // Og.a().
            default:
                return Og.a();
        }
    }
}

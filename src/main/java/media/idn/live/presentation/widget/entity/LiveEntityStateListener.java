/*
 * Lets a live entity view observe its model through one Function1. Index 0 renders each incoming
 * state, and any other index handles each effect. The argument is cast to the type the index
 * expects, so passing the other kind throws ClassCastException.
 */
package media.idn.live.presentation.widget.entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveEntityStateListener implements Function1 {
    public final int caseIndex;
    public final LiveEntityView view;

    public LiveEntityStateListener(LiveEntityView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            default:
                this.view.handleEffect((LiveEntityEffect) object);
                return Unit.INSTANCE;
            case 0:
                this.view.renderState((LiveEntityViewState) object);
                return Unit.INSTANCE;
        }
    }
}

package media.idn.live.presentation.widget.entity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveEntityStateListener implements Function1 {
    public final int caseIndex;
    public final LiveEntityView view;

    public LiveEntityStateListener(LiveEntityView liveEntityView, int n) {
        this.caseIndex = n;
        this.view = liveEntityView;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.caseIndex;
        LiveEntityView entityView = this.view;
        // The argument is cast by index: 0 expects a LiveEntityViewState, any other index a
        // LiveEntityEffect. An object of the wrong type throws ClassCastException.
        switch (n) {
            default:
                entityView.handleEffect((LiveEntityEffect) object);
                return Unit.INSTANCE;
            case 0:
                entityView.renderState((LiveEntityViewState) object);
                return Unit.INSTANCE;
        }
    }
}

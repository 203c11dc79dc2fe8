/*
 * Maps a NewsHomeViewState to a copy whose highlight is the HighlightViewState given at
 * construction.
 */
package media.idn.news.presentation.home;

import kotlin.jvm.functions.Function1;

public final class NewsHomeHighlightStateUpdater implements Function1 {
    public final int kind;
    /**
     * The highlight state written into every state passed to invoke().
     */
    public final HighlightViewState highlight;

    public NewsHomeHighlightStateUpdater(HighlightViewState highlightViewState, int kind) {
        this.kind = kind;
        this.highlight = highlightViewState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Copies the state, replacing only the highlight (mask 447 keeps every other field)
        switch (this.kind) {
            case 0:
                // obj must be a NewsHomeViewState, or the cast throws ClassCastException. The
                // nulls and 0 passed here are placeholders that the mask tells copy to ignore.
                return NewsHomeViewState.copy((NewsHomeViewState) obj, null, null, null, 0, null, null, this.highlight, null, null, 447);
            default:
                return NewsHomeViewState.copy((NewsHomeViewState) obj, null, null, null, 0, null, null, this.highlight, null, null, 447);
        }
    }
}

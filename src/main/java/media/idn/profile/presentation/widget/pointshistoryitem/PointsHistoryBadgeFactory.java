/*
 * Function0 that builds a new IDNPointsHistoryItem.DrawBadge from the stored context on every
 * invoke. Nothing is cached, so each call yields a separate object.
 */
package media.idn.profile.presentation.widget.pointshistoryitem;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PointsHistoryBadgeFactory implements Function0 {
    public final Context context;

    public PointsHistoryBadgeFactory(Context context) {
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new IDNPointsHistoryItem.DrawBadge(this.context);
    }
}

/*
 * Removes an entrance effect from one of the manager's pending queues, then plays whatever effect
 * is first in that queue. Effects therefore play one after another. Variants 0 and 1 use the
 * regular queue; any other variant uses the large-effect queue.
 */
package media.idn.live.presentation.room.audience.managers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import media.idn.live.presentation.room.LiveRoomEntranceDataView;

public final class ElteTorDismissAction implements Function0<Unit> {
    public final int variant;
    public final LiveRoomElteTorManager manager;
    public final LiveRoomEntranceDataView view;

    public ElteTorDismissAction(LiveRoomElteTorManager manager, LiveRoomEntranceDataView view, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.view = view;
    }

    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                ArrayList<LiveRoomEntranceDataView> arrayList = this.manager.pendingEffects;
                // remove drops only the first matching entry and does nothing if the view is
                // absent; the head of the list is played either way.
                arrayList.remove(this.view);
                // For example, with pending [A, B] and view A, the list becomes [B] and B plays.
                // An empty list gives null, which ends the chain here.
                LiveRoomEntranceDataView liveRoomEntranceDataView2 = CollectionsKt.firstOrNull(arrayList);
                if (liveRoomEntranceDataView2 != null) {
                    this.manager.play(liveRoomEntranceDataView2);
                }
                return Unit.INSTANCE;
            case 1:
                ArrayList<LiveRoomEntranceDataView> arrayList2 = this.manager.pendingEffects;
                arrayList2.remove(this.view);
                LiveRoomEntranceDataView liveRoomEntranceDataView3 = CollectionsKt.firstOrNull(arrayList2);
                if (liveRoomEntranceDataView3 != null) {
                    this.manager.play(liveRoomEntranceDataView3);
                }
                return Unit.INSTANCE;
            default:
                // Large effects keep a separate queue, so clearing one never starts a regular
                // effect.
                ArrayList<LiveRoomEntranceDataView> arrayList3 = this.manager.pendingLargeEffects;
                arrayList3.remove(this.view);
                LiveRoomEntranceDataView liveRoomEntranceDataView4 = CollectionsKt.firstOrNull(arrayList3);
                if (liveRoomEntranceDataView4 != null) {
                    this.manager.play(liveRoomEntranceDataView4);
                }
                return Unit.INSTANCE;
        }
    }
}

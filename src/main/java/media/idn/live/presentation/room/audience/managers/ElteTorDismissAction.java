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

    public ElteTorDismissAction(LiveRoomElteTorManager liveRoomElteTorManager, LiveRoomEntranceDataView liveRoomEntranceDataView, int i) {
        this.variant = i;
        this.manager = liveRoomElteTorManager;
        this.view = liveRoomEntranceDataView;
    }

    /**
     * Removes this view from its queue and passes the new head, if any, to play. Variants 0 and 1
     * use primaryQueue, and any other value uses secondaryQueue.
     */
    public final Unit invoke() {
        int i = this.variant;
        LiveRoomEntranceDataView liveRoomEntranceDataView = this.view;
        LiveRoomElteTorManager liveRoomElteTorManager = this.manager;
        switch (i) {
            case 0:
                ArrayList<LiveRoomEntranceDataView> arrayList = liveRoomElteTorManager.pendingEffects;
                // remove drops only the first equal entry. If the view is not queued, nothing is
                // removed and the current head is still passed to play.
                arrayList.remove(liveRoomEntranceDataView);
                LiveRoomEntranceDataView liveRoomEntranceDataView2 = (LiveRoomEntranceDataView) CollectionsKt.firstOrNull(arrayList);
                // An empty queue stops here without calling play.
                if (liveRoomEntranceDataView2 != null) {
                    liveRoomElteTorManager.play(liveRoomEntranceDataView2);
                }
                return Unit.INSTANCE;
            case 1:
                ArrayList<LiveRoomEntranceDataView> arrayList2 = liveRoomElteTorManager.pendingEffects;
                arrayList2.remove(liveRoomEntranceDataView);
                LiveRoomEntranceDataView liveRoomEntranceDataView3 = (LiveRoomEntranceDataView) CollectionsKt.firstOrNull(arrayList2);
                if (liveRoomEntranceDataView3 != null) {
                    liveRoomElteTorManager.play(liveRoomEntranceDataView3);
                }
                return Unit.INSTANCE;
            default:
                ArrayList<LiveRoomEntranceDataView> arrayList3 = liveRoomElteTorManager.pendingLargeEffects;
                arrayList3.remove(liveRoomEntranceDataView);
                LiveRoomEntranceDataView liveRoomEntranceDataView4 = (LiveRoomEntranceDataView) CollectionsKt.firstOrNull(arrayList3);
                if (liveRoomEntranceDataView4 != null) {
                    liveRoomElteTorManager.play(liveRoomEntranceDataView4);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Forwards a tap on an event list item to the adapter's listener, choosing between a plain item
 * click and an action click by a type code. The adapter's listener and showTimes flag are read at
 * invoke time, so later changes to either are seen.
 */
package media.idn.explore.presentation.events.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.base.IDataView;

public final class EventsAdapterCallback implements Function0 {

    public final int type;

    public final EventsAdapter adapter;
    public final IDataView view;

    public EventsAdapterCallback(EventsAdapter adapter, IDataView view, int type) {
        this.type = type;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                // A null listener makes the call a no-op that still returns Unit. The cast
                // requires view to be an EventDataView.
                EventsAdapter.EventListListener listenerL = adapter.listener;

                if (listenerL != null) {
                    listenerL.onEventClicked((EventDataView) view, adapter.showTimes);
                }

                return Unit.INSTANCE;
            // Every type other than 0 goes to onEventActionClicked.
            default:
                EventsAdapter.EventListListener listenerR = adapter.listener;

                if (listenerR != null) {
                    listenerR.onEventActionClicked((EventDataView) view, adapter.showTimes);
                }

                return Unit.INSTANCE;
        }
    }
}

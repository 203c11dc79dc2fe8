/*
 * Wraps a capability name and a kind selector as a java.util.function.Predicate, so one class can
 * act as four different filters over IRC message tags or capability states. The constructor fixes
 * both fields, and test picks a static helper by kind and passes it the stored name and the cast
 * argument.
 */
package filters;

import java.util.function.Predicate;

import org.kitteh.irc.client.library.element.CapabilityState;
import org.kitteh.irc.client.library.element.MessageTag;
import org.kitteh.irc.client.library.element.ServerMessage;
import org.kitteh.irc.client.library.feature.CapabilityManager;

public final class CapabilityFilter implements Predicate {
    public final int kind;
    public final String combinedCapability;

    public CapabilityFilter(String combinedCapability, int kind) {
        this.kind = kind;
        this.combinedCapability = combinedCapability;
    }

    @Override
    public final boolean test(Object p0) {
        // kinds 0 and 1 match message tags, the others capability states
        switch (this.kind) {
            case 0:
                // If the argument does not match the type this kind expects, the cast throws
                // ClassCastException instead of returning false.
                return ServerMessage.c(this.combinedCapability, (MessageTag) p0);
            case 1:
                return ServerMessage.b(this.combinedCapability, (MessageTag) p0);
            case 2:
                return CapabilityManager.b(this.combinedCapability, (CapabilityState) p0);
            default:
                // Any kind other than 0, 1 or 2 lands here, so kind 3 and kind -1 both test
                // capability states this way.
                return CapabilityManager.a(this.combinedCapability, (CapabilityState) p0);
        }
    }
}

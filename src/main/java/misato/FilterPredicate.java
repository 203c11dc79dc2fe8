/*
 * Single Predicate class whose test is chosen by mode, giving sixteen filters. They are null
 * checks for any object, String and CharSequenceTranslator, a batch tag match, and delegations to
 * static tests in the IRC client library.
 */
package misato;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.text.translate.CharSequenceTranslator;
import org.kitteh.irc.client.library.defaults.DefaultClient;
import org.kitteh.irc.client.library.defaults.listener.DefaultCapListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultModeListener;
import org.kitteh.irc.client.library.element.CapabilityState;
import org.kitteh.irc.client.library.element.MessageTag;
import org.kitteh.irc.client.library.element.mode.ModeStatus;
import org.kitteh.irc.client.library.feature.CapabilityManager;
import org.kitteh.irc.client.library.feature.auth.AbstractSaslProtocol;
import org.kitteh.irc.client.library.feature.sts.StsHandler;
import org.kitteh.irc.client.library.feature.twitch.TwitchSupport;
import org.kitteh.irc.client.library.util.CISet;

public final class FilterPredicate implements Predicate {
    public final int mode;

    public FilterPredicate(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return Objects.nonNull(obj);
            case 1:
                // The cast runs first, so a non-String value throws ClassCastException instead of
                // passing as it would in mode 0.
                return Objects.nonNull((String) obj);
            case 2:
                // Compares the tag name ignoring case, so "BATCH" passes. A null name makes
                // equalsIgnoreCase return false.
                return "batch".equalsIgnoreCase(((MessageTag) obj).getName());
            case 3:
                return Objects.nonNull((CharSequenceTranslator) obj);
            case 4:
                return DefaultClient.h((MessageTag) obj);
            case 5:
                return DefaultCapListener.a((String) obj);
            case 6:
                return DefaultModeListener.b((ModeStatus) obj);
            case 7:
                return AbstractSaslProtocol.Listener.b((CapabilityState) obj);
            case 8:
                return AbstractSaslProtocol.Listener.d((CapabilityState) obj);
            case 9:
                return AbstractSaslProtocol.Listener.a((CapabilityState) obj);
            case 10:
                return StsHandler.b((CapabilityState) obj);
            case 11:
                // Modes 11, 12, 14 and the default pass the raw object with no cast, so any type
                // reaches the delegate.
                return CISet.b(obj);
            case 12:
                return CISet.d(obj);
            case 13:
                return CapabilityManager.Defaults.b((Field) obj);
            case 14:
                return TwitchSupport.b(obj);
            // Any mode outside 0 to 14, negatives included, falls through to TwitchSupport.a.
            default:
                return TwitchSupport.a(obj);
        }
    }
}

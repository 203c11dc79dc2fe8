/*
 * Bundles ten char-keyed checks into one Predicate: each kind passes the stored prefix and the
 * tested object, cast to the type that kind expects, to a static check in the library's mode,
 * ISUPPORT, names listener or server info classes. By argument type, kinds 0 and 1 take
 * ModeStatus, 2 and 8 ChannelMode, 3, 7 and 9 ChannelUserMode, 4 UserMode, and 5 and 6
 * ISupportParameter.MaxList.LimitData. Testing an object of another type throws ClassCastException
 * instead of returning false.
 */
package app.irc.mode;

import java.util.function.Predicate;

import org.kitteh.irc.client.library.defaults.element.isupport.DefaultISupportMaxList;
import org.kitteh.irc.client.library.defaults.element.mode.DefaultModeStatusList;
import org.kitteh.irc.client.library.defaults.listener.DefaultNamesListener;
import org.kitteh.irc.client.library.element.ISupportParameter;
import org.kitteh.irc.client.library.element.mode.ChannelMode;
import org.kitteh.irc.client.library.element.mode.ChannelUserMode;
import org.kitteh.irc.client.library.element.mode.ModeStatus;
import org.kitteh.irc.client.library.element.mode.UserMode;
import org.kitteh.irc.client.library.feature.ServerInfo;

public final class ModeFilter implements Predicate {

    // Selects which character-based check is applied.
    public final int kind;

    public final char prefix;

    public ModeFilter(char prefix, int kind) {
        this.kind = kind;
        this.prefix = prefix;
    }

    @Override
    public final boolean test(Object object) {
        switch (kind) {
            case 0:
                return DefaultModeStatusList.e(prefix, (ModeStatus)object);
            case 1:
                return DefaultModeStatusList.g(prefix, (ModeStatus)object);
            case 2:
                return ChannelMode.c(prefix, (ChannelMode)object);
            case 3:
                return ChannelUserMode.b(prefix, (ChannelUserMode)object);
            case 4:
                return UserMode.a(prefix, (UserMode)object);
            case 5:
                return DefaultISupportMaxList.d(prefix, (ISupportParameter.MaxList.LimitData)object);
            case 6:
                return DefaultISupportMaxList.e(prefix, (ISupportParameter.MaxList.LimitData)object);
            case 7:
                return DefaultNamesListener.a(prefix, (ChannelUserMode)object);
            case 8:
                return ServerInfo.b(prefix, (ChannelMode)object);
            // Kind 9 and any kind above 9 or below 0 use the server info check on a
            // ChannelUserMode.
            default:
                return ServerInfo.a(prefix, (ChannelUserMode)object);
        }
    }
}

/*
 * Feeds each mode passed to accept, together with the HashMap given at construction, into a static
 * helper of the library's default mode status list. Kind 0 expects ChannelMode values and every
 * other kind ChannelUserMode values; the stored map is the caller's own reference.
 */
package app.irc.mode;

import java.util.HashMap;
import java.util.function.Consumer;

import org.kitteh.irc.client.library.defaults.element.mode.DefaultModeStatusList;
import org.kitteh.irc.client.library.element.mode.ChannelMode;
import org.kitteh.irc.client.library.element.mode.ChannelUserMode;

public final class ModeCollector implements Consumer {

    // Selects whether channel modes or channel user modes are collected.
    public final int kind;

    public final HashMap map;

    public ModeCollector(HashMap map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                DefaultModeStatusList.c(map, (ChannelMode)object);
                return;
            default:
                DefaultModeStatusList.a(map, (ChannelUserMode)object);
                return;
        }
    }
}

/*
 * Tests a ModeStatus against one fixed Mode by delegating to one of two static checks in the
 * library's default mode status list; kind 0 selects the first and any other kind the second, with
 * the tested value cast to ModeStatus.
 */
package app.irc.mode;

import java.util.function.Predicate;

import org.kitteh.irc.client.library.defaults.element.mode.DefaultModeStatusList;
import org.kitteh.irc.client.library.element.mode.Mode;
import org.kitteh.irc.client.library.element.mode.ModeStatus;

public final class ModeStatusFilter implements Predicate {

    // Selects which mode status check is applied.
    public final int kind;

    public final Mode mode;

    public ModeStatusFilter(Mode mode, int kind) {
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object status) {
        switch (kind) {
            case 0:
                return DefaultModeStatusList.d(mode, (ModeStatus)status);
            default:
                return DefaultModeStatusList.b(mode, (ModeStatus)status);
        }
    }
}

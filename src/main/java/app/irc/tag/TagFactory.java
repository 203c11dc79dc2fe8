/*
 * Serves as a message tag creator for an IRC client: apply takes a client, tag name and raw value
 * and returns the object built by one of thirty tag classes, picked by index. Indexes 0 to 4 reach
 * the library's default tags (bot, label, message id, time, typing) and 5 to 29 reach the Twitch
 * message tag classes in order of class name. Because index is final, each instance always builds
 * the same tag type.
 */
package app.irc.tag;

import org.kitteh.irc.client.library.Client;
import org.kitteh.irc.client.library.defaults.element.messagetag.DefaultMessageTagBot;
import org.kitteh.irc.client.library.defaults.element.messagetag.DefaultMessageTagLabel;
import org.kitteh.irc.client.library.defaults.element.messagetag.DefaultMessageTagMsgId;
import org.kitteh.irc.client.library.defaults.element.messagetag.DefaultMessageTagTime;
import org.kitteh.irc.client.library.defaults.element.messagetag.DefaultMessageTagTyping;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Badges;
import org.kitteh.irc.client.library.feature.twitch.messagetag.BanDuration;
import org.kitteh.irc.client.library.feature.twitch.messagetag.BanReason;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Bits;
import org.kitteh.irc.client.library.feature.twitch.messagetag.BroadcasterLang;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Color;
import org.kitteh.irc.client.library.feature.twitch.messagetag.DisplayName;
import org.kitteh.irc.client.library.feature.twitch.messagetag.EmoteSets;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Emotes;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Id;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Login;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Mod;
import org.kitteh.irc.client.library.feature.twitch.messagetag.MsgId;
import org.kitteh.irc.client.library.feature.twitch.messagetag.MsgParamCumulativeMonths;
import org.kitteh.irc.client.library.feature.twitch.messagetag.MsgParamMonths;
import org.kitteh.irc.client.library.feature.twitch.messagetag.MsgParamSubPlan;
import org.kitteh.irc.client.library.feature.twitch.messagetag.MsgParamSubPlanName;
import org.kitteh.irc.client.library.feature.twitch.messagetag.R9k;
import org.kitteh.irc.client.library.feature.twitch.messagetag.RoomId;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Slow;
import org.kitteh.irc.client.library.feature.twitch.messagetag.SubsOnly;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Subscriber;
import org.kitteh.irc.client.library.feature.twitch.messagetag.SystemMsg;
import org.kitteh.irc.client.library.feature.twitch.messagetag.Turbo;
import org.kitteh.irc.client.library.feature.twitch.messagetag.User;
import org.kitteh.irc.client.library.util.TriFunction;

public final class TagFactory implements TriFunction {

    // Selects which message tag factory this instance delegates to.
    public final int index;

    /**
     * No range check is made here; an out-of-range index shows up only later, as a User tag from
     * apply.
     */
    public TagFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object client_obj, Object name_obj, Object value_obj) {
        Client client = (Client)client_obj;
        String name = (String)name_obj;
        String value = (String)value_obj;

        // For example, index 10 returns Color.c(client, name, value), while index 40 matches no
        // case and returns User.c(client, name, value).
        switch (index) {
            case 0:
                return DefaultMessageTagBot.c(client, name, value);
            case 1:
                return DefaultMessageTagLabel.c(client, name, value);
            case 2:
                return DefaultMessageTagMsgId.c(client, name, value);
            case 3:
                return DefaultMessageTagTime.c(client, name, value);
            case 4:
                return DefaultMessageTagTyping.c(client, name, value);
            case 5:
                return Badges.c(client, name, value);
            case 6:
                return BanDuration.c(client, name, value);
            case 7:
                return BanReason.c(client, name, value);
            case 8:
                return Bits.c(client, name, value);
            case 9:
                return BroadcasterLang.c(client, name, value);
            case 10:
                return Color.c(client, name, value);
            case 11:
                return DisplayName.c(client, name, value);
            case 12:
                return EmoteSets.c(client, name, value);
            case 13:
                return Emotes.c(client, name, value);
            case 14:
                return Id.c(client, name, value);
            case 15:
                return Login.c(client, name, value);
            case 16:
                return Mod.c(client, name, value);
            case 17:
                return MsgId.c(client, name, value);
            // Indexes 18 and 19 are separate classes, cumulative and plain months, so swapping
            // them yields a tag of the other type without any error.
            case 18:
                return MsgParamCumulativeMonths.c(client, name, value);
            case 19:
                return MsgParamMonths.c(client, name, value);
            case 20:
                return MsgParamSubPlan.c(client, name, value);
            case 21:
                return MsgParamSubPlanName.c(client, name, value);
            case 22:
                return R9k.c(client, name, value);
            case 23:
                return RoomId.c(client, name, value);
            case 24:
                return Slow.c(client, name, value);
            case 25:
                return SubsOnly.c(client, name, value);
            case 26:
                return Subscriber.c(client, name, value);
            case 27:
                return SystemMsg.c(client, name, value);
            case 28:
                return Turbo.c(client, name, value);
            // The default covers index 29 and every value outside 0 to 28, so a wrong index
            // silently produces a User tag rather than an error.
            default:
                return User.c(client, name, value);
        }
    }
}

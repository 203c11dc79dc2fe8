/*
 * Packs eleven unrelated one-argument actions into one Consumer, each pairing a target fixed at
 * construction with the value given to accept. The kind picks the action: calls into static
 * helpers of the IRC library, forwarding server messages to the chat client, adding to a list or
 * case-insensitive set, writing a string to a Netty channel, requesting or enabling capabilities,
 * or unregistering an event listener. Target and parameter are both cast inside each case, so a
 * wrong type for the chosen kind surfaces as ClassCastException only when accept runs, not at
 * construction.
 */
package app.irc.mode;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

import media.idn.data.remote.source.live.LiveIRCChatClient;

import org.apache.commons.text.translate.CharSequenceTranslator;
import org.kitteh.irc.client.library.Client;
import org.kitteh.irc.client.library.command.CapabilityRequestCommand;
import org.kitteh.irc.client.library.defaults.DefaultClient;
import org.kitteh.irc.client.library.defaults.element.mode.DefaultModeStatusList;
import org.kitteh.irc.client.library.defaults.feature.network.NettyNetworkHandler;
import org.kitteh.irc.client.library.event.helper.CapabilityNegotiationRequestEvent;
import org.kitteh.irc.client.library.event.helper.ClientReceiveServerMessageEvent;
import org.kitteh.irc.client.library.feature.EventManager;
import org.kitteh.irc.client.library.util.CIKeyMap;
import org.kitteh.irc.client.library.util.CISet;

public final class EventConsumer implements Consumer {

    // Selects the action performed on the target for each accepted value.
    public final int kind;

    /**
     * Held as Object because its real type depends on kind; for example kind 4 needs a Netty
     * Channel and kind 9 a CISet.
     */
    public final Object target;

    public EventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object parameter) {
        switch (kind) {
            case 0:
                DefaultModeStatusList.f((String)parameter, (StringBuilder)target);
                return;
            case 1:
                ((LiveIRCChatClient)target).handleServerMessage((ClientReceiveServerMessageEvent)parameter);
                return;
            case 2:
                ((ArrayList)target).add((CharSequenceTranslator)parameter);
                return;
            case 3:
                DefaultClient.j((DefaultClient)target, (ClientReceiveServerMessageEvent)parameter);
                return;
            case 4:
                ((Channel)target).writeAndFlush((String)parameter);
                return;
            case 5:
                NettyNetworkHandler.a((NettyNetworkHandler)target, (Client.WithManagement)parameter);
                return;
            case 6:
                ((CapabilityNegotiationRequestEvent)target).addRequest((String)parameter);
                return;
            case 7:
                ((CapabilityRequestCommand)target).enable((String)parameter);
                return;
            case 8:
                CIKeyMap.a((CIKeyMap)target, (Map.Entry)parameter);
                return;
            case 9:
                ((CISet)target).add((String)parameter);
                return;
            // Every kind outside 0 to 9 treats the target as an EventManager and unregisters the
            // parameter from it as a listener.
            default:
                ((EventManager)target).unregisterEventListener(parameter);
                return;
        }
    }
}

/*
 * Packs thirty unrelated one-argument functions into one Function class, chosen by the integer
 * fixed at construction, so each call site can hand over `new IrcFeatureFactory(n)` where a lambda
 * is expected. The type code decides both how the untyped argument is cast and what comes back: an
 * IRC mode letter, a user field, a map entry's key or value, a node converted to a string, or a
 * new Kitteh default manager or listener bound to a managing client. No argument type is checked
 * up front, so an argument that does not match the chosen code fails with ClassCastException at
 * its cast.
 */
package media.idn.data.remote.source.live;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.kitteh.irc.client.library.Client;
import org.kitteh.irc.client.library.defaults.DefaultClient;
import org.kitteh.irc.client.library.defaults.feature.DefaultActorTracker;
import org.kitteh.irc.client.library.defaults.feature.DefaultAuthManager;
import org.kitteh.irc.client.library.defaults.feature.DefaultCapabilityManager;
import org.kitteh.irc.client.library.defaults.feature.DefaultEventManager;
import org.kitteh.irc.client.library.defaults.feature.DefaultISupportManager;
import org.kitteh.irc.client.library.defaults.feature.DefaultMessageTagManager;
import org.kitteh.irc.client.library.defaults.feature.DefaultServerInfo;
import org.kitteh.irc.client.library.defaults.listener.DefaultAccountListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultAckListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultNoticeListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultPartListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultPrivmsgListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultQuietListListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultQuitListener;
import org.kitteh.irc.client.library.defaults.listener.DefaultSetNameListener;
import org.kitteh.irc.client.library.element.CapabilityState;
import org.kitteh.irc.client.library.element.Channel;
import org.kitteh.irc.client.library.element.User;
import org.kitteh.irc.client.library.element.mode.ModeStatus;
import org.kitteh.irc.client.library.element.mode.UserMode;
import org.kitteh.irc.client.library.event.user.UserRealnameChangeEvent;

public final class IrcFeatureFactory implements Function {
    /**
     * Picks the branch in apply and never changes, so one instance always performs the same
     * mapping. Values 0 to 28 select their own case, and every other value, negatives included,
     * reaches the default.
     */
    public final int type;

    public IrcFeatureFactory(int i) {
        this.type = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // The mode inside the status is cast to UserMode, so a status holding any other
                // kind of mode throws ClassCastException. The mode letter comes back boxed as a
                // Character.
                return ((UserMode) ((ModeStatus) obj).getMode()).getChar();
            case 1:
                // Wraps a single channel in a one-element stream, the shape flatMap expects.
                return Stream.of((Channel) obj);
            case 2:
                // Cases 2 to 8 each construct a new default feature for the given client on every
                // call; nothing is cached or shared between calls.
                return new DefaultActorTracker((Client.WithManagement) obj);
            case 3:
                return new DefaultAuthManager((Client.WithManagement) obj);
            case 4:
                return new DefaultCapabilityManager((Client.WithManagement) obj);
            case 5:
                return new DefaultEventManager((Client.WithManagement) obj);
            case 6:
                return new DefaultISupportManager((Client.WithManagement) obj);
            case 7:
                return new DefaultMessageTagManager((Client.WithManagement) obj);
            case 8:
                return new DefaultServerInfo((Client.WithManagement) obj);
            case 9:
                return ((User) obj).getHost();
            case 10:
                return ((User) obj).getNick();
            case 11:
                return UserRealnameChangeEvent.d((User) obj);
            case 12:
                return ((User) obj).getUserString();
            case 13:
                // Method.toString gives the full signature text: modifiers, return type, declaring
                // class, name and parameter types.
                return ((Method) obj).toString();
            case 14:
                // Cases 14 and 15 return the value or the key of a map entry. Either throws
                // ClassCastException when that side is not a CharSequence.
                return (CharSequence) ((Map.Entry) obj).getValue();
            case 15:
                return (CharSequence) ((Map.Entry) obj).getKey();
            case 16:
                // Maps a node to a string: a TextNode gives the result of K, a node for which
                // t("br") holds gives a newline, and every other node gives an empty string.
                Node node = (Node) obj;
                List elementList = Element.g;
                if (node instanceof TextNode) {
                    return ((TextNode) node).K();
                }
                if (node.t("br")) {
                    return "\n";
                }
                return "";
            case 17:
                // The result is a read-only view rather than a copy. Later changes to the backing
                // list show through it, and any write through the view throws
                // UnsupportedOperationException.
                return Collections.unmodifiableList((List) obj);
            case 18:
                return DefaultClient.g((User) obj);
            case 19:
                return DefaultClient.d((Optional) obj);
            case 20:
                return DefaultClient.f((ModeStatus) obj);
            case 21:
                return ((CapabilityState) obj).getName();
            case 22:
                // Cases 22 to 28 and the default build default listeners for the client, in the
                // same way cases 2 to 8 build managers.
                return new DefaultAccountListener((Client.WithManagement) obj);
            case 23:
                return new DefaultNoticeListener((Client.WithManagement) obj);
            case 24:
                return new DefaultAckListener((Client.WithManagement) obj);
            case 25:
                return new DefaultPartListener((Client.WithManagement) obj);
            case 26:
                return new DefaultPrivmsgListener((Client.WithManagement) obj);
            case 27:
                return new DefaultQuietListListener((Client.WithManagement) obj);
            case 28:
                return new DefaultQuitListener((Client.WithManagement) obj);
            default:
                // Any type value not listed above lands here, so it builds a set-name listener
                // instead of failing.
                return new DefaultSetNameListener((Client.WithManagement) obj);
        }
    }
}

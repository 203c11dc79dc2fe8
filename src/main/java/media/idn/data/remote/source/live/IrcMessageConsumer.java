/*
 * Two Consumer behaviours chosen by a fixed integer: type 0 prints a received exception's stack
 * trace to standard error, and any other type casts the argument to String and passes it to
 * QueueProcessingThreadSender.a.
 */
package media.idn.data.remote.source.live;

import java.util.function.Consumer;

import org.kitteh.irc.client.library.feature.sending.QueueProcessingThreadSender;

public final class IrcMessageConsumer implements Consumer {
    public final int type;

    public IrcMessageConsumer(int i) {
        this.type = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((Exception) obj).printStackTrace();
                return;
            default:
                QueueProcessingThreadSender.a((String) obj);
                return;
        }
    }
}
